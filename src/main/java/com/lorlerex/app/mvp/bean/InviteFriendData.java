/*
 * Pairs a ShareInfoModel with a tips string; both stay null until set or parsed, and the class
 * adds no logic.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class InviteFriendData {

    private ShareInfoModel shareInfo;
    private String tips;

    public InviteFriendData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
