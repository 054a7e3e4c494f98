/*
 * Gson model for a trip's charges, keeping every JSON value as a string and deriving display text
 * and flags from them. Discount fields render as a number followed by "折". hasDiscount and
 * hasCouponDiscount accept only values strictly between 0 and 10, which tells callers whether that
 * text applies. isFreeOrder reads payType, and getPayTypeStr maps it to a label through
 * AppConstant.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.utils.TypeUtil;

/**
 * 骑行与消费相关,包括免费时长, 折扣, 免费时长,与费用
 */
public class TripConsumeData {
    //没有折扣的时候,该字段为空; 获打折数如8 代表为 8折
    @SerializedName ("curDiscount")
    String mCurDiscount;


    @SerializedName ("totalTimeStr")
    String mTotalTimeStr; // 9分40秒

    @SerializedName ("realPay")
    String mRealPay;

    @SerializedName ("couponFreeTime")
    String mFreeTimeStr;  //免时段免费时长

    @SerializedName ("oriPay")
    String mOriPay;

    @SerializedName ("payType")
    String mPayType;

    @SerializedName ("couponDiscount")
    String mCouponDiscount; //优惠券折扣

    @SerializedName ("standardMoney")
    String mStandardMoney;

    public TripConsumeData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCurDiscount() {
        return mCurDiscount;
    }
    //== "0" || "10" 代表为无卡折. 反之 则为有该卡折
    public String getDiscountStr() {
        // Appends the suffix unconditionally, so check hasDiscount first: "8" gives "8折", but an
        // empty value gives just "折".
        return mCurDiscount + "折";
    }

    public String getCouponDiscountStr() {
        // Same formatting for the coupon discount; guard it with hasCouponDiscount.
        return mCouponDiscount + "折";
    }

    public String getOriPay() {
        return mOriPay;
    }

    public String getOriPayStr() {
        return mOriPay;
    }

//    无卡折时为空字符串;
//    大于0 且小于10 才代表为有卡折;
    public boolean hasDiscount() {
        // Example: "8" or "8.5" passes. "0", "10" and "" fail, the last because TextUtils.isEmpty
        // rejects it before parsing.
        if (!TextUtils.isEmpty(mCurDiscount) && TypeUtil.parseFloat(mCurDiscount) > 0 &&
                TypeUtil.parseFloat(mCurDiscount) < 10) {

            return true;
        } else {

            return false;
        }
    }

    public boolean hasCouponDiscount() {
        // Same 0 < x < 10 rule as hasDiscount, applied to couponDiscount.
        if (!TextUtils.isEmpty(mCouponDiscount) && TypeUtil.parseFloat(mCouponDiscount) > 0 &&
                TypeUtil.parseFloat(mCouponDiscount) < 10) {

            return true;
        } else {

            return false;
        }
    }

    public String getRealPay() {
        return mRealPay;
    }

    public void setCurDiscount(String curDiscount) {
        mCurDiscount = curDiscount;
    }

    public void setRealPay(String realPay) {
        mRealPay = realPay;
    }

    /**
     * Returns the same field as getTotalTimeStr.
     */
    public String getTotlaTimeStr() {

        return mTotalTimeStr;
    }

    public String getFreeTimeStr() {
        return mFreeTimeStr;
    }

    public void setFreeTimeStr(String freeTimeStr) {
        mFreeTimeStr = freeTimeStr;
    }

    public void setOriPay(String oriPay) {
        mOriPay = oriPay;
    }

    public String getPayType() {
        return mPayType;
    }

    public String getPayTypeStr() {

        return AppConstant.getPayTypeDesc(mPayType);
    }

    public void setPayType(String payType) {
        mPayType = payType;
    }

    public String getStandardMoney() {
        return mStandardMoney;
    }

    public void setStandardMoney(String standardMoney) {
        mStandardMoney = standardMoney;
    }

    public String getTotalTimeStr() {
        return mTotalTimeStr;
    }

    public void setTotalTimeStr(String totalTimeStr) {

        mTotalTimeStr = totalTimeStr;
    }

    /**
     *
     * @return 免时段免费时长不为空
     */
    public boolean hasFreeTime(){

        return !TextUtils.isEmpty(mFreeTimeStr);
    }

    public boolean isFreeOrder() {

        // An empty or null payType counts as free, as does any value TypeUtil.parseFloat reads as
        // 0, such as "0".
        return TextUtils.isEmpty(mPayType) || TypeUtil.parseFloat(mPayType) == 0;

    }
}
