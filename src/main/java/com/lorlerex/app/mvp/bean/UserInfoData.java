/*
 * Holds the personal-center profile: phone, name, credit, score counts, balance and riding level.
 * Most fields start with non-null defaults, so the formatting getters give text like "0张" even
 * when values are never set. Authentication checks are delegated to CreditAuthInfoData, and
 * isMd5Change compares a new digest with the stored md5 to tell whether the page data differs.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.utils.TypeUtil;

public class UserInfoData {
    private String phoneNumber = "";
    private String userName = "";//名称
    private CreditAuthInfoData creditAuthInfo = new CreditAuthInfoData();//信用实名认证
    private String creditScore = "0"; //信用积分
    private String qibeiScore = "0";//呗壳数
    private String couponCount = "0";//优惠券数
    private String md5 = "";//个人中心页面的md5

    //余额
    private BalanceMode balanceMode = new BalanceMode();
    /**
     * This field has no default, unlike the others, so each level getter checks it for null.
     */
    private LevelInfoData levelInfo;//骑行等级

    public UserInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Creates the object lazily if it was cleared, for example by setBalanceMode(null), so callers
     * always get a non-null BalanceMode.
     */
    public BalanceMode getBalanceMode() {
        if (balanceMode == null){
            balanceMode = new BalanceMode();
        }
        return balanceMode;
    }

    public String getCouponInfo() {
        // A couponCount of "3" gives "3张". A null or empty count falls back to "0张".
        return !TextUtils.isEmpty(couponCount) ?
                couponCount + "张" : "0张";
    }

    public CreditAuthInfoData getCreditAuthInfoData() {
        return creditAuthInfo;
    }

    public String getCreditScore() {
        return TextUtils.isEmpty(creditScore) ? "0" : creditScore;
    }

    public String getCreditScoreStr() {
        return TextUtils.isEmpty(creditScore) ? "信用分值 0" : "信用分值 " + creditScore;
    }

    public int getCurrentLevel() {
        // When levelInfo is null, the level and the percent both read as 0 and the description
        // reads as "". Otherwise the strings are parsed with TypeUtil.parseInt.
        return levelInfo != null ? TypeUtil.parseInt(levelInfo.getLevel()) : 0;
    }

    public int getCurrentLevelPercent() {
        return levelInfo != null ? TypeUtil.parseInt(levelInfo.getUpgradePer()) : 0;
    }

    public String getCurrentLevelDesc() {
        return levelInfo != null ? levelInfo.getLevelDesc() : "";
    }

    public String getMd5() {
        return md5;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getQibeiScore() {
        return "呗壳：" + qibeiScore + "个";
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAuthentication() {
        String status = creditAuthInfo != null ? creditAuthInfo.getStatus() : null;
        // Two statuses count as authenticated: OPEN and WAIT_PAY_AUTH_SUCCESS. A missing auth
        // object or a null status gives false.
        return status != null && (status.equals(AppConstant.OpenStatus.OPEN) || status.equals(AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS));
    }

    public boolean isMd5Change(String newMd5) {
        // An empty stored md5 always counts as a change. Otherwise any difference counts,
        // including a null newMd5.
        return TextUtils.isEmpty(md5) ? true : !md5.equals(newMd5);
    }

    public boolean isNoAuth() {
        // When no auth object is present, the user is treated as not authenticated.
        return creditAuthInfo != null ? creditAuthInfo.isNoAuth() : true;
    }

    public boolean isOpenSuccess() {
        return creditAuthInfo != null && creditAuthInfo.isOpenSuccess();
    }

    public void setAuthStatus(String status) {
        // If creditAuthInfo is null, the status is dropped without any error.
        if (creditAuthInfo != null) {
            creditAuthInfo.setAuthStatus(status);
        }
    }

    public void setBalanceMode(BalanceMode balanceMode) {
        this.balanceMode = balanceMode;
    }


    public void setPhoneNumber(String value) {
        phoneNumber = value;
    }


    public void setUserName(String value) {
        userName = value;
    }
}
