/*
 * Holds the details of one order: bike id, a comment list, and distance, time, speed, emission,
 * calorie and image values, all kept as strings. Two flag strings are turned into booleans that
 * are true only for the exact string "1".
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;

public class OrderDetailData {

    private ArrayList<CommentData> commentList;
    private String bikeId;
    /**
     * Starts as "" rather than null, so isEvaluated reads false until a value is parsed in.
     */
    private String evaluated = "";
    private String totalDistance;// 总里程
    private String totalTime;// 总时长
    private String totalTimeStr;// 轨迹描述
    private String speed;// 平均车速
    private String carbonEmission;
    private String calorie;
    private String traceImageUrl;
    private String isShowPhotoUpload;

    public OrderDetailData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBikeId() {
        return bikeId;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getCarbonEmission() {
        return carbonEmission;
    }

    public ArrayList<CommentData> getCommentList() {
        return commentList;
    }

    public String getEvaluated() {
        return evaluated;
    }

    public String getIsShowPhotoUpload() {
        return isShowPhotoUpload;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalTimeStr() {
        return totalTimeStr;
    }

    public String getTraceImageUrl() {
        return traceImageUrl;
    }

    /**
     * True only when evaluated is exactly "1"; "0", "", null and "true" all give false.
     */
    public boolean isEvaluated() {
        return !TextUtils.isEmpty(evaluated) && "1".equals(evaluated);
    }
    
    /**
     * Applies the isEvaluated rule to the photo-upload flag, while getIsShowPhotoUpload still
     * returns the raw string.
     */
    public boolean isShowPhotoUpload() {
        return !TextUtils.isEmpty(isShowPhotoUpload) && "1".equals(isShowPhotoUpload);
    }

}
