/*
 * Gson model for one row of the trip history list, keeping every JSON value as a string. Display
 * helpers derive text from these values. hireTime is read as a long timestamp and formatted as a
 * date or a time, and status is parsed to an int. totalTimeStr becomes rich text with its unit
 * letters set to 50 px.
 */
package com.lorlerex.app.mvp.bean;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

public class TripHistoryItemData {
    @SerializedName ("freeTime")
    private String mFreeTime;

    @SerializedName ("tripId")
    private String mTripId;

    @SerializedName ("status")
    private String mStatus;

    @SerializedName ("bikeId")
    private String mBikeId;

    @SerializedName ("hireTime")
    private String mHireTime;

    @SerializedName ("totalTime")
    private String mTotalTime;

    @SerializedName ("totalTimeStr")
    private String mTotalTimeStr;

    @SerializedName ("actualFee")
    private String mActualFee;

    public TripHistoryItemData() {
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

    public String getFreeTime() {
        return mFreeTime;
    }

    public String getHireTime() {
        return mHireTime;
    }

    /**
     * 骑行开始日期格式化
     * month-day 如:05-18
     */
    public String getHireTimeDateStr() {

        // getHireTimeDateStr and getHireTimeStr read the same hireTime value and differ only in
        // the pattern passed to AppUtils.timeToDate.
        return AppUtils.timeToDate(TypeUtil.parseLong(getHireTime()), "MM-dd");
    }

    /**
     * 骑行开始时间格式化
     * 24小时制, 格式为:  18:12
     */
    public String getHireTimeStr() {

        return AppUtils.timeToDate(TypeUtil.parseLong(getHireTime()), "HH:mm");
    }

    public int getStatus() {
        // Parses on every call; setStatus stores the raw string.
        return TypeUtil.parseInt(mStatus);
    }

    public String getTotalTime() {
        return mTotalTime;
    }

    /**
     * 时长富文本处理,单位 h 与 min 处设置字号;
     */
    public CharSequence getTotalTimeStr() {

        // Stays "" when AppUtils.isEmpty judges mTotalTimeStr empty, so callers get "" rather than
        // null.
        CharSequence charSequence = "";

        if (!AppUtils.isEmpty(mTotalTimeStr)) {

            SpannableString ss = new SpannableString(mTotalTimeStr);

            //h
            int index = mTotalTimeStr.toLowerCase().indexOf("h");
            //min
            int index2 = mTotalTimeStr.toLowerCase().indexOf("min");

            // Lower-casing keeps ASCII lengths, so the indices match the original text and
            // "1H20MIN" is matched too. indexOf finds only the first "h" and the first "min", and
            // -1 skips that span.
            if (index > -1) {

                // Example: "1h20min" has "h" at 1 and "min" at 4, so the spans cover 1 to 2 and 4
                // to 7, and the digits keep the view's size.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(50);//文字大小
                ss.setSpan(ass, index, index + 1,
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (index2 > -1) {

                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(50);//文字大小
                ss.setSpan(ass, index2, index2 + "min".length(),
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            charSequence = ss;
        }

        return charSequence;
    }

    public String getTripId() {
        return mTripId;
    }

    public void setActualFee(String actualFee) {
        mActualFee = actualFee;
    }

    public void setBikeId(String bikeId) {
        mBikeId = bikeId;
    }

    public void setFreeTime(String freeTime) {
        mFreeTime = freeTime;
    }

    public void setHireTime(String hireTime) {
        mHireTime = hireTime;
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

}
