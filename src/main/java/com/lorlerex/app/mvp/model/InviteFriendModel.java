package com.lorlerex.app.mvp.model;

/**
 * 邀请好友presenter接口
 */
public interface InviteFriendModel {
    /**
     * 获取邀请信息
     */
    void loadInviteDetail();
}
