package com.lorlerex.app.mvp.presenter;

/**
 * 邀请好友presenter接口
 */
public interface InviteDetailPresenter {
    /**
     * 获取邀请信息
     */
    void loadInviteDetail();
}
