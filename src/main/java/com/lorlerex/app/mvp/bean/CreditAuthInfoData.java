/*
 * Holds a user's credit-authorization status with their real name and identity card number. Each
 * is* method answers one status question by comparing status with values from
 * AppConstant.OpenStatus.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;

public class CreditAuthInfoData {

    public final static String AUTH_UNKNOW = "1"; //未知
    public final static String AUTH_ZHIMA_FIAL = "2";//芝麻信用失败
    public final static String AUTH_ZHIMA_SUCCESS = "3";//芝麻成功
    public final static String AUTH_PHOTO_SUCCESS = "4";//人脸识别成功

    private String status; //信用积分认证状态(1 未知,2芝麻信用失败,3芝麻信用成功,4人脸识别成功)
    private String identityCard; // 身份证号
    private String realName; //真实姓名

    public CreditAuthInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True for WAIT_PAY_AUTH_SUCCESS or OPEN, while isNoAuth covers WAIT_AUTH and
     * WAIT_PAY_AUTH_FAIL. A status outside these four, such as null, counts as neither
     * authenticated nor unauthenticated.
     */
    public boolean isAuth(){

        if (!TextUtils.isEmpty(status) && (AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS.equals(status) || AppConstant.OpenStatus.OPEN.equals(status))) {
            return true;
        }

        return false;
    }

    public boolean isNoAuth(){

        if (!TextUtils.isEmpty(status) && (AppConstant.OpenStatus.WAIT_AUTH.equals(status) || AppConstant.OpenStatus.WAIT_PAY_AUTH_FAIL.equals(status))) {
            return true;
        }

        return false;
    }
    
    /**
     * OPEN and OPEN_SKIP_AUTH both count as opened; isOpenSkipSuccess narrows this to the skip
     * case alone.
     */
    public boolean isOpenSuccess(){

        if (!TextUtils.isEmpty(status) && (AppConstant.OpenStatus.OPEN.equals(status) || AppConstant.OpenStatus.OPEN_SKIP_AUTH.equals(status))) {
            return true;
        }

        return false;
    }
    
    public boolean isOpenSkipSuccess(){

        //5-支付宝芝麻签约状态成功但是钱包用户签约失败
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.OPEN_SKIP_AUTH.equals(status)) {
            return true;
        }

        return false;
    }
    
    public boolean isWaitAuth(){

        //1-未芝麻认证
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_AUTH.equals(status)) {
            return true;
        }

        return false;
    }

    public boolean isWaitPayAuthSuccess(){

        //2-芝麻信用分满足要求并且未缴纳押金（拿芝麻分满足要求的用户并且未缴纳押金）
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS.equals(status)) {
            return true;
        }

        return false;
    }

    public boolean isWaitPayAuthFail(){

        //3-芝麻信用分不满足要求（拿芝麻分不满足要求的用户）
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_PAY_AUTH_FAIL.equals(status)) {
            return true;
        }

        return false;
    }

    /**
     * setAuthStatus and setStatus write the same field, so whichever runs last decides the status.
     */
    public void setAuthStatus(String value){
        status = value;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
