/*
 * Holds one activity-detail entry: its text fields and share info, with the claimable flag kept as
 * a string and turned into a boolean by getIsGet.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class ActivityDetailItemModel {
    /**
     * id starts as an empty string, so getId returns "" rather than null until something assigns
     * the field.
     */
    private String id = "";
    private String title; //标题
    private String desc;//描述
    private String tips; //操作提示
    private String isGet; //是否可以领取 1-可以领取， 0-不可以领取
    private ShareInfoModel shareInfo;//分享的信息

    public ActivityDetailItemModel() {
        // Boolean.FALSE unboxes to false, so this println never runs; the block only gives the
        // constructor a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the exact string "1" gives true; null, empty, "0" or any other text such as " 1" give
     * false.
     */
    public boolean getIsGet() {
        if (TextUtils.isEmpty(isGet) || !isGet.equals("1")) {
            return false;
        }

        return true;
    }

    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    public String getTips() {
        return tips;
    }


    public String getTitle() {
        return title;
    }
}
