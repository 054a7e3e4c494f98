/*
 * Invite data loaded as InviteFriendData, or a failure message.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.InviteFriendData;

public interface InviteFriendView extends BaseView {
    void onInviteLoaded(InviteFriendData inviteFriendData);

    void onFailure(String message);
}
