/*
 * Stateful view with two display calls: share info for inviting, and the invited-friends data.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.bean.ShareInfoModel;

public interface InviteView extends StateView, BaseView {

    void showInviteShare(ShareInfoModel shareInfoModel);

    void showInviteFriends(InviteFriendData inviteFriendData);
}
