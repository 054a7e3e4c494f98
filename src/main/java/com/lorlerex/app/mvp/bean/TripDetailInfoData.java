/*
 * Gson model for one trip's detail screen. Getters expose raw strings from the JSON. The Str
 * methods wrap fee and time values in SpannableStrings whose leading number is drawn at 69 px,
 * while the unit suffix keeps the view's own size. Share data lives in a nested ShareInfoModel,
 * and the share getters flatten it to strings, falling back to "" when that object is absent.
 * Static helpers parse either a whole JSON string or the value under one key into one instance or
 * a list.
 */
package com.lorlerex.app.mvp.bean;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TripDetailInfoData {
    @SerializedName ("tripId")
    private String mTripId;
    @SerializedName ("bikeId")
    private String mBikeId;
    @SerializedName ("firstTripTime")
    private String mFirstTripTime;
    @SerializedName ("hireTime")
    private String mHireTime;
    /**
     * Filled from the JSON key totalTimeStr, not totalTime.
     */
    @SerializedName ("totalTimeStr")
    private String mTotalTime;
    @SerializedName ("freeTime")
    private String mFreeTime;
    @SerializedName ("evaluated")
    private String mEvaluated;
    @SerializedName ("userRegisterTime")
    private String mUserRegisterTime;

    @SerializedName ("shareInfo")
    private ShareInfoModel mShareInfo;
    @SerializedName("actualFee")
    private String mActualFee;
    @SerializedName("commentList")
    private List<CommentData> mCommentList;
    @SerializedName("status")
    private String mStatus;

    public TripDetailInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getActualFee() {
        return mActualFee;
    }

    public String getBikeId() {
        return mBikeId;
    }

    public String getBikeStr() {
        return "自行车编号：" + mBikeId;
    }

    public List<CommentData> getCommentList() {
        return mCommentList;
    }
    //消费
    public SpannableString getCostStr() {
        // Example: "3.5" builds "3.5 元", and the span covers characters 0 to 3, just the number.
        // For a null fee, String.valueOf and the concatenation both give "null", so the span still
        // stays inside the text.
        SpannableString ss = new SpannableString(mActualFee + " 元");
        // A size passed as a bare int is taken in pixels, not dp.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
        ss.setSpan(ass, 0, String.valueOf(mActualFee).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 0:未评价 1:已评价
     */
    public String getEvaluated() {
        return mEvaluated;
    }

    /**
     * 是否已经评价过;
     */
    public boolean isEvaluated() {
        // Only the exact string "1" counts; "0", null or any other value means not yet evaluated.
        return "1".equals(mEvaluated);
    }

    public String getFirstTripTime() {
        return mFirstTripTime;
    }

    public String getFreeTime() {
        return mFreeTime;
    }

    //免时段免费时长
    public SpannableString getFreeTimeStr() {
        // Same layout as getCostStr with a minutes suffix: "15" gives "15 分钟", with characters 0
        // to 2 enlarged.
        SpannableString ss = new SpannableString(mFreeTime + " 分钟");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
        ss.setSpan(ass, 0, String.valueOf(mFreeTime).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public String getHireTime() {
        return mHireTime;
    }

    public ShareInfoModel getShareInfo() {
        return mShareInfo;
    }

    public String getShareTitle() {
        // Each share getter returns "" instead of dereferencing null when no shareInfo was sent; a
        // null returned by ShareInfoModel itself still passes through.
        return mShareInfo != null ? mShareInfo.getShareTitle() : "";
    }

    public String getShareContent() {
        return mShareInfo != null ? mShareInfo.getShareContent() : "";
    }

    public String getShareLink() {
        return mShareInfo != null ? mShareInfo.getShareLink() : "";
    }

    public String getPortraitThum() {
        return mShareInfo != null ? mShareInfo.getPortraitThum() : "";
    }

    public String getShareImgUrl() {
        return mShareInfo != null ? mShareInfo.getShareImgUrl() : "";
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTotalTime() {
        return mTotalTime;
    }


    //骑行时间
    public SpannableString getTotalTimeStr() {
        // Built from the totalTimeStr JSON value, with the same 69 px number span as the other Str
        // methods.
        SpannableString ss = new SpannableString(mTotalTime + " 分钟");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
        ss.setSpan(ass, 0, String.valueOf(mTotalTime).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public String getTripId() {
        return mTripId;
    }

    public String getUserRegisterTime() {
        return mUserRegisterTime;
    }

    public void setActualFee(String actualFee) {
        mActualFee = actualFee;
    }

    public void setBikeId(String bikeId) {
        mBikeId = bikeId;
    }

    public void setCommentList(List<CommentData> commentList) {
        mCommentList = commentList;
    }

    public void setEvaluated(String evaluated) {
        mEvaluated = evaluated;
    }

    public void setFirstTripTime(String firstTripTime) {
        mFirstTripTime = firstTripTime;
    }

    public void setFreeTime(String freeTime) {
        mFreeTime = freeTime;
    }

    public void setHireTime(String hireTime) {
        mHireTime = hireTime;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        mShareInfo = shareInfo;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setTotalTime(String totalTime) {
        mTotalTime = totalTime;
    }

    public void setTripId(String tripId) {
        mTripId = tripId;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        mUserRegisterTime = userRegisterTime;
    }
    public static List<TripDetailInfoData> arrayTripDetailInfoDataFromData(String str){

        // The TypeToken subclass keeps the ArrayList<TripDetailInfoData> element type for Gson.
        Type listType = new TypeToken<ArrayList<TripDetailInfoData>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }
    public static TripDetailInfoData objectFromData(String str){

        return new Gson().fromJson(str, TripDetailInfoData.class);
    }
    /**
     * The value under key is read as text, so a nested object is turned back into JSON and
     * reparsed by Gson. A missing key or malformed outer JSON is logged and gives null.
     */
    public static TripDetailInfoData objectFromData(String str,String key){

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TripDetailInfoData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Keyed list variant: a failure to read the outer object or the key yields an empty ArrayList
     * instead of null.
     */
    public static List<TripDetailInfoData> arrayTripDetailInfoDataFromData(String str,String key){

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<TripDetailInfoData>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

}
