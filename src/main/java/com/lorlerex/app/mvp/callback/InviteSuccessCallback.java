/*
 * View side of the invite screen: it receives loaded invite data or an error message, plus the
 * BaseView hooks.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.view2.BaseView;

public interface InviteSuccessCallback extends BaseView {
    void onInviteFriendLoaded(InviteFriendData inviteFriendData);

    void onError(String message);
}
