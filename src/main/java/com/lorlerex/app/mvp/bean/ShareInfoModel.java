/*
 * Read-only holder of share data: the title, content, link and image URL, plus a portrait
 * thumbnail and an invite code. All of them are Strings, and any field that was never set reads as
 * null.
 */
package com.lorlerex.app.mvp.bean;

/**
 * Share payload of activities, invites and trips, handed to UmengShareUtils.share.
 */
public class ShareInfoModel {
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImgUrl;
    private String portraitThum;
    private String inviteCode;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getPortraitThum() {
        return portraitThum;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
