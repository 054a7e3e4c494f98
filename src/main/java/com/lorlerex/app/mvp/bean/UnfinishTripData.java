/*
 * Holds a trip that is still open and turns its string fields into display text and flags.
 * getActualFeeStr and getTotalTimeStr build SpannableStrings where each unit word is drawn at size
 * 35 in tip_gray. The is/has methods compare raw codes with AppConstant values. getTips chooses
 * between the two ConfigUtils tips through isMechanicalLock, so its result depends on mBikeType
 * being set.
 */
package com.lorlerex.app.mvp.bean;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.TypeUtil;

public class UnfinishTripData{
    @SerializedName("actualFee")
    private String mActualFee;
    @SerializedName("balance")//余额
    private String mBalance;
    @SerializedName("bikeId")
    private String mBikeId;
    @SerializedName("bikeType")//1普通车，2智能车，3自动升级机械锁。因为app需要区分智能锁和机械锁，所以3和1都归为机械锁
    private String mBikeType;
    @SerializedName("curDiscount")//当前折扣
    private String mCurDiscount;
    @SerializedName("freeTime")//免费时间
    private String mFreeTime;
    @SerializedName("hireTime")//计时单价
    private String mHireTime;
    @SerializedName("standardMoney")//标准价格
    private String mStandardMoney;
    @SerializedName("status")//行程状态：100骑行中，200和201为待支付
    private String mStatus;
    @SerializedName("totalTime")//总时长
    private String mTotalTime;
    @SerializedName("tripId")
    private String mTripId;

    public UnfinishTripData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getActualFee() {
        return mActualFee;
    }

    public CharSequence getActualFeeStr() {
        if (!AppUtils.isEmpty(mActualFee)) {
            // The unit and a trailing space follow the number. For mActualFee "3.5" the text is
            // "3.5元 ", so 元 sits at index 3 and the span covers 3..4.
            String text = mActualFee + "元 ";
            SpannableString spanString = new SpannableString(text);
            int yuanIndex = text.indexOf("元");
            if (yuanIndex > -1) {
                // The size and the color span cover the same range, so only the unit is shrunk and
                // greyed while the amount keeps the TextView's own style. AbsoluteSizeSpan with a
                // single int argument measures in pixels.
                spanString.setSpan(new AbsoluteSizeSpan(35), yuanIndex,
                        yuanIndex + "元".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.tip_gray)), yuanIndex,
                        yuanIndex + "元".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanString;
        }else {
            // A missing fee yields an empty string rather than null, so the result can be handed
            // straight to a text setter.
            return "";
        }
    }

    public String getBikeId() {
        return mBikeId;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTips() {
        return isMechanicalLock() ? ConfigUtils.getInstance().getMechanicalTip() : ConfigUtils.getInstance().getIntelligentTip();
    }

    public String getTotalTime() {
        return mTotalTime;
    }

    public CharSequence getTotalTimeStr() {
        if (!AppUtils.isEmpty(mTotalTime)) {
            // The server text is styled in place and nothing is appended to it. Only the first
            // hour unit and the first minute unit found are styled.
            SpannableString spanString = new SpannableString(mTotalTime);
            int hourIndex = mTotalTime.indexOf("小时");
            int minuteIndex = mTotalTime.indexOf("分钟");
            // Either unit may be missing and each is handled on its own. For "1小时20分钟", the hour
            // span covers 1..3 and the minute span covers 5..7. For "20分钟", only the minute span
            // is set.
            if (hourIndex > -1) {
                spanString.setSpan(new AbsoluteSizeSpan(35), hourIndex,
                        hourIndex + "小时".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.tip_gray)), hourIndex,
                        hourIndex + "小时".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (minuteIndex > -1) {
                spanString.setSpan(new AbsoluteSizeSpan(35), minuteIndex,
                        minuteIndex + "分钟".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.tip_gray)), minuteIndex,
                        minuteIndex + "分钟".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanString;
        }else {
            return "";
        }
    }

    public String getTripId() {
        return mTripId;
    }

    public boolean hasDiscount() {
        // The discount must lie strictly between 0 and 10. For example, "8.5" gives true, while
        // "0", "10" and an empty value all give false.
        return !TextUtils.isEmpty(mCurDiscount) && TypeUtil.parseFloat(mCurDiscount) > 0.0f && TypeUtil.parseFloat(mCurDiscount) < 10.0f;
    }

    public boolean hasFreeTime() {
        // Returns true only when the parsed free time is above zero. How null or non-numeric text
        // is treated depends on TypeUtil.parseFloat.
        return TypeUtil.parseFloat(mFreeTime) > 0.0f;
    }

    public boolean isAutoMechanicalLock() {
        // Matches only the ELECTROMECHANICAL code. Any bike that passes this check also passes
        // isMechanicalLock.
        return !TextUtils.isEmpty(mBikeType) && AppConstant.LockType.ELECTROMECHANICAL.equals(mBikeType);
    }

    public boolean isIntelligentLock() {
        // Only the INTELLIGENT code matches, so a null, empty or unknown bike type is neither
        // intelligent nor mechanical.
        return !TextUtils.isEmpty(mBikeType) && AppConstant.LockType.INTELLIGENT.equals(mBikeType);
    }

    public boolean isMechanicalLock() {
        // MECHANICAL and ELECTROMECHANICAL are grouped together here. Because getTips relies on
        // this method, both codes get the mechanical tip, and every other type gets the
        // intelligent tip.
        return !TextUtils.isEmpty(mBikeType) && (AppConstant.LockType.MECHANICAL.equals(mBikeType) || AppConstant.LockType.ELECTROMECHANICAL.equals(mBikeType));
    }

    public boolean isTripNeedPay() {
        // Either of the two payment statuses counts as needing payment. A status matching neither
        // this check nor isTriping makes both methods return false.
        return !TextUtils.isEmpty(mStatus) && (AppConstant.OrderStatus.NEED_PAY.equals(mStatus)|| AppConstant.OrderStatus.NEED_FREE_PAY.equals(mStatus));
    }

    public boolean isTriping() {
        return !TextUtils.isEmpty(mStatus) && AppConstant.OrderStatus.TRIPING.equals(mStatus);
    }

    public void setBikeId(String value) {
        mBikeId = value;
    }

    public void setCurDiscount(String value) {
        mCurDiscount = value;
    }

    public void setFreeTime(String value) {
        mFreeTime = value;
    }

    public void setStatus(String value) {
        mStatus = value;
    }

    public void setTotalTime(String value) {
        mTotalTime = value;
    }

    public void setTripId(String value) {
        mTripId = value;
    }
}
