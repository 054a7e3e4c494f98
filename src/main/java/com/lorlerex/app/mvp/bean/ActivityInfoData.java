/*
 * Describes one promotional activity: its image, link target, share support flag and share info.
 * The string id and flag are turned into booleans by parsing them through TypeUtil.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.utils.TypeUtil;

public class ActivityInfoData {
    private String id;
    private String imgUrl;        //活动Url
    private String url;            //跳转Url
    private String isShareSupport;  //标识是否支持分享功能
    private ShareInfoModel shareInfo;  //分享信息

    /**
     * Only imgUrl is set here; id, url, the share flag and shareInfo stay null until their setters
     * run.
     */
    public ActivityInfoData(String imgUrl) {
        this.imgUrl = imgUrl;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 是否为新用户注册活动
     */
    public boolean isNewUserActivity() {
        // The id is parsed as a float and compared with 1, so "1" and "1.0" both mark the new-user
        // activity; what a null or non-numeric id yields depends on TypeUtil.parseFloat.
        float value = TypeUtil.parseFloat(id);
        if (1 == value) {
            return true;
        }

        return false;
    }

    public boolean isShareSupport() {
        // Needs a non-empty flag that parses to an int above zero: "1" or "2" give true, while
        // "0", "-1" or "" give false.
        if (!TextUtils.isEmpty(isShareSupport)
                && TypeUtil.parseInt(isShareSupport) > 0) {
            return true;
        }

        return false;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsShareSupport(String isShareSupport) {
        this.isShareSupport = isShareSupport;
    }

    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
