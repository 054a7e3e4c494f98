/*
 * Stateful view that displays one InviteInfoData.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.InviteInfoData;

public interface InviteInfoView extends StateView, BaseView {

    void showInviteInfo(InviteInfoData inviteInfoData);
}
