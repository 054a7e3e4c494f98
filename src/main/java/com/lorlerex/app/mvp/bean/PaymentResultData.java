/*
 * Maps a payment-result JSON response onto Java fields through Gson. Each @SerializedName fixes
 * the JSON key, so a Java field can be renamed freely but a changed key string stops that value
 * from parsing. The outer object carries an isNeedThirdPay flag, an outTradNo and a nested
 * wechatDto object, which Gson builds as WechatDtoModel. WechatDtoModel also has static helpers
 * that parse either a whole JSON string or the value under one key of an outer object, into one
 * model or a list.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResultData {
    /**
     * Kept as the raw JSON string, and the class offers no setter for it.
     */
    @SerializedName ("isNeedThirdPay")
    private String isNeedThirdPay;
    @SerializedName ("outTradNo")
    private String mOutTradNo;

    @SerializedName ("wechatDto")
    private WechatDtoModel mWechatDto;

    public PaymentResultData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getIsNeedThirdPay() {
        return isNeedThirdPay;
    }

    public String getOutTradNo() {
        return mOutTradNo;
    }

    public WechatDtoModel getWechatDto() {
        return mWechatDto;
    }

    public void setOutTradNo(String outTradNo) {
        mOutTradNo = outTradNo;
    }

    public void setWechatDto(WechatDtoModel wechatDto) {
        mWechatDto = wechatDto;
    }

    /**
     * Holds the fields found under the wechatDto key; every value stays a string exactly as sent,
     * with no parsing or checks.
     */
    public static class WechatDtoModel {
        @SerializedName ("appId")
        private String mAppId;
        @SerializedName ("nonceStr")
        private String mNonceStr;
        @SerializedName ("orderId")
        private String mOrderId;
        @SerializedName ("packageStr")
        private String mPackageStr;
        @SerializedName ("paySign")
        private String mPaySign;
        @SerializedName ("paymentId")
        private String mPaymentId;
        @SerializedName ("prepayId")
        private String mPrepayId;
        @SerializedName ("signType")
        private String mSignType;
        @SerializedName ("timeStamp")
        private String mTimeStamp;

        public WechatDtoModel() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getAppId() {
            return mAppId;
        }

        public String getNonceStr() {
            return mNonceStr;
        }

        public String getOrderId() {
            return mOrderId;
        }

        public String getPackageStr() {
            return mPackageStr;
        }

        public String getPaySign() {
            return mPaySign;
        }

        /**
         * Parses a top-level JSON array into a list. The anonymous TypeToken subclass keeps the
         * element type that erasure would drop, so Gson builds WechatDtoModel items rather than
         * maps. Gson returns null for null input, and its unchecked exception for malformed JSON
         * is not caught here.
         */
        public static List<WechatDtoModel> arrayWechatDtoModelFromData(String str){

            Type listType = new TypeToken<ArrayList<WechatDtoModel>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * First parses str as a JSON object, then reads the value at key as text; org.json turns a
         * nested array into its JSON string, which Gson then parses. A missing key or a str that
         * is not an object raises JSONException, which is logged and turned into an empty
         * ArrayList rather than null.
         */
        public static List<WechatDtoModel> arrayWechatDtoModelFromData(String str, String key){

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<WechatDtoModel>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        /**
         * Expects str to be the wechatDto object itself; JSON keys with no matching field are
         * ignored, and absent keys leave fields null.
         */
        public static WechatDtoModel objectFromData(String str){

            return new Gson().fromJson(str, WechatDtoModel.class);
        }

        /**
         * Same two-step lookup as the keyed list parser, but a missing key or bad outer JSON
         * yields null, so callers must null-check the result.
         */
        public static WechatDtoModel objectFromData(String str, String key){

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WechatDtoModel.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public String getPaymentId() {
            return mPaymentId;
        }

        public String getPrepayId() {
            return mPrepayId;
        }

        public String getSignType() {
            return mSignType;
        }

        public String getTimeStamp() {
            return mTimeStamp;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public void setNonceStr(String nonceStr) {
            mNonceStr = nonceStr;
        }

        public void setOrderId(String orderId) {
            mOrderId = orderId;
        }

        public void setPackageStr(String packageStr) {
            mPackageStr = packageStr;
        }

        public void setPaySign(String paySign) {
            mPaySign = paySign;
        }

        public void setPaymentId(String paymentId) {
            mPaymentId = paymentId;
        }

        public void setPrepayId(String prepayId) {
            mPrepayId = prepayId;
        }

        public void setSignType(String signType) {
            mSignType = signType;
        }

        public void setTimeStamp(String timeStamp) {
            mTimeStamp = timeStamp;
        }
    }
}
