/*
 * Gson model for one reward record, with all four values kept as strings and turned into display
 * text on demand. createTime becomes a formatted date, and totalTime gets a leading plus sign
 * chosen by type.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

public class RewardItemModel {
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("type")
    private String type;
    @SerializedName("typeName")
    private String typeName;

    public RewardItemModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 创建时间格式化 yyyy-MM-dd HH:mm
     */
    public String getCreateTimeStr() {

        // createTime is read as a long by TypeUtil.parseLong and passed to AppUtils.timeToDate
        // with the pattern shown.
        return AppUtils.timeToDate(TypeUtil.parseLong(getCreateTime()), "yyyy-MM-dd HH:mm");
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * 带正负号的时长字符串
     */
    public String getTotalTimeStr() {

        String timeStr = getTotalTime() + "分钟";

        // Only a positive type adds the sign: totalTime "30" with type "1" gives "+30分钟", while
        // type "-1", "0" or empty gives "30分钟" as is.
        return isPositiveNumber() ? "+" + timeStr : timeStr;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * type > 0 时为正数
     * 正数为 true, 负数为 false
     */
    public boolean isPositiveNumber() {
        // The sign comes from type, not from totalTime; TextUtils.isEmpty screens out null and ""
        // before parsing.
        if (!TextUtils.isEmpty(type) && TypeUtil.parseFloat(type) > 0) {

            return true;
        } else {

            return false;
        }
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
