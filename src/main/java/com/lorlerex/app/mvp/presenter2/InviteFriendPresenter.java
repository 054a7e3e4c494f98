/*
 * Loads invite-friend details through InviteFriendModelImpl and keeps the last loaded data, so
 * shareInvite can hand its share info to the view. Loading shows a progress dialog that
 * onInviteFriendLoaded or onError stops.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.callback.InviteSuccessCallback;
import com.lorlerex.app.mvp.model.InviteFriendModel;
import com.lorlerex.app.mvp.model.InviteFriendModelImpl;
import com.lorlerex.app.mvp.view.InviteView;

public class InviteFriendPresenter extends BasePresenter<InviteView> implements InviteSuccessCallback {

    private InviteFriendModel inviteFriendModel;
    private InviteView view;
    /**
     * Null until the first successful load; shareInvite shows the null toast until then.
     */
    private InviteFriendData inviteFriendData;

    public InviteFriendPresenter(InviteView view) {
        // The model answers through this presenter's InviteSuccessCallback methods.
        inviteFriendModel = new InviteFriendModelImpl(this);
        this.view = view;
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadInviteFriend() {
        view.startProgressDialog();
        inviteFriendModel.loadInviteDetail();
    }

    @Override
    public void onInviteFriendLoaded(InviteFriendData inviteFriendData) {
        // Saved before the view updates, so a share made right after display uses this data.
        this.inviteFriendData = inviteFriendData;
        view.stopProgressDialog();
        view.showContentView();
        view.showInviteFriends(inviteFriendData);
    }

    @Override
    public void onError(String responseBody) {
        view.stopProgressDialog();
        view.showErrorView(responseBody);
    }

    public void shareInvite() {
        if (inviteFriendData == null) {
            view.showNullToast();
        } else {
            view.showInviteShare(inviteFriendData.getShareInfo());
        }
    }
}
