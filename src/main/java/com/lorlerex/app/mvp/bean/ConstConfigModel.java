/*
 * Holds constants sent by the server, kept as strings or lists just as received. These cover the
 * activity flag and activity list, rent-bike tips, the pre-ride fault list, guide images, a
 * countdown, the default pay type and the bike display distance limit.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;

import java.util.ArrayList;

public class ConstConfigModel {
    //用户注册时间
    private String userRegisterTime = "";
    private String isActivityShow;
    private String defaultPayType;  //默认支付方式
    private String countDown; //倒计时
    private String rentBikeTips1; //提示1
    private String rentBikeTips2; //提示2
    private ArrayList<FaultMessageData> faultListBeforeRide;
    private String activityMd5;
    private String imgGuide; //引导页图片地址
    /**
     * Returned as is by getActivities, so it is null when the config carries no activities.
     */
    private ArrayList<ActivityInfoData> activities;
    private ArrayList<String> userGuides;
    /**
     * Kept as text, and any reader must parse it; the value is "0.00" when the config omits the
     * key.
     */
    private String bikeShowLimit = "0.00";  // 小于这个距离显示自行车

    public ConstConfigModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only the exact string "1" turns the activity display on; null, empty or any other value
     * leaves it off.
     */
    public boolean isActivityShow() {
        if (TextUtils.isEmpty(isActivityShow)) {
            return false;
        }

        if (isActivityShow.equals("1")) {
            return true;
        }

        return false;
    }

    public String getRentBikeTips2() {
        return rentBikeTips2;
    }

    public String getRentBikeTips1() {
        return rentBikeTips1;
    }

    public String getUserRegisterTime() {
        return userRegisterTime;
    }

    public String getImgGuide() {
        return imgGuide;
    }

    public String getActivityMd5() {
        return activityMd5;
    }

    public ArrayList<ActivityInfoData> getActivities() {
        return activities;
    }

    public ArrayList<FaultMessageData> getFaultListBeforeRide() {
        return faultListBeforeRide;
    }

    /**
     * Calling equals on the constant lets a null defaultPayType give false without a separate null
     * check.
     */
    public boolean isWeixinDefaultPayType() {
        return AppConstant.PayType.WEIXIN.equals(defaultPayType);
    }

    public ArrayList<String> getUserGuides() {
        return userGuides;
    }

    /**
     * 获取倒计时
     */
    public String getCountDown() {
        return countDown;
    }


    /**
     * 获取 bikeShowLimit 字段
     * @return  String类型 距离的米
     */
    public String getBikeShowLimit() {
        return bikeShowLimit;
    }
}
