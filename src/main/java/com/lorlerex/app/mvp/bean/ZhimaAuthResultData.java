/*
 * Holds the credit authorization result together with the deposit terms derived from it. Raw
 * string codes are read through predicates: the auth state comes from mZhimaAuthStatus, and the
 * deposit state comes from mDepositReduce and mHasPayDeposit. objectFromData and dataFromObject
 * convert between the object and JSON through Gson, using the SerializedName keys.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.AppUtils;

public class ZhimaAuthResultData {

    @SerializedName("depositNeed")//免押总金额
    private String mDepositNeed;
    @SerializedName("depositReduce")//可减免押金，-1表示无需押金
    private String mDepositReduce;
    @SerializedName("hasPayDeposit")
    private String mHasPayDeposit;//是否已经支付过押金0否，1是
    @SerializedName("identityCard")
    private String mIdentityCard;
    @SerializedName("realName")
    private String mRealName;
    @SerializedName("zhimaAuthStatus")//0-未调用，1-认证不通过，2-认证通过 3-正在验证
    private String mZhimaAuthStatus;
    @SerializedName("zhimaScore")
    private String mZhimaScore;

    public ZhimaAuthResultData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ZhimaAuthResultData objectFromData(String str) {
        // A fresh Gson instance parses the JSON using the SerializedName keys. The output of
        // dataFromObject can be read back here.
        return new Gson().fromJson(str, ZhimaAuthResultData.class);
    }

    public static String dataFromObject(ZhimaAuthResultData object) {
        return new Gson().toJson(object);
    }

    public boolean canReduceDeposit() {
        // Reduction applies only when the parsed amount is above zero. For example, "50" gives
        // true, while "0" and "-1" give false. Note that "-1" makes noNeedDeposit true instead.
        return !TextUtils.isEmpty(mDepositReduce) && AppUtils.parseDouble(mDepositReduce) > 0;
    }

    public String getDepositNeed() {
        return mDepositNeed;
    }

    public String getDepositReduce() {
        return mDepositReduce;
    }

    public String getIdentityCard() {
        return mIdentityCard;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getZhimaAuthStatus() {
        return mZhimaAuthStatus;
    }

    public String getZhimaScore() {
        return mZhimaScore;
    }

    public boolean hasPayDeposit() {
        // Only the exact value "1" counts as already paid. Null, empty and "0" all mean not paid.
        return !TextUtils.isEmpty(mHasPayDeposit) && "1".equals(mHasPayDeposit);
    }

    public boolean isAuthFail() {
        // Each auth predicate matches exactly one code: "1" for fail, "2" for success and "3" for
        // in progress. Code "0", null and empty match none of them.
        return !TextUtils.isEmpty(mZhimaAuthStatus) && "1".equals(mZhimaAuthStatus);
    }

    public boolean isAuthSuccess() {
        return !TextUtils.isEmpty(mZhimaAuthStatus) && "2".equals(mZhimaAuthStatus);
    }

    public boolean isAuthing() {
        return !TextUtils.isEmpty(mZhimaAuthStatus) && "3".equals(mZhimaAuthStatus);
    }

    public boolean noNeedDeposit() {
        // The exact double comparison works because -1 parses to exactly -1.0. As a result, only a
        // value that parses to -1 means no deposit is needed.
        return !TextUtils.isEmpty(mDepositReduce) && -1.0 == AppUtils.parseDouble(mDepositReduce);
    }

    public void setDepositNeed(String value) {
        mDepositNeed = value;
    }

    public void setDepositReduce(String value) {
        mDepositReduce = value;
    }

    public void setIdentityCard(String value) {
        mIdentityCard = value;
    }

    public void setRealName(String value) {
        mRealName = value;
    }

    public void setZhimaAuthStatus(String value) {
        mZhimaAuthStatus = value;
    }

    public void setZhimaScore(String value) {
        mZhimaScore = value;
    }
}
