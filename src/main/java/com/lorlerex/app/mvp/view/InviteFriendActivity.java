/*
 * Invite-friend screen that loads its data through InviteFriendPresenter and shares an invitation.
 * onCreate inflates the layout, binds it with data binding, shows the loading view and asks the
 * presenter to load. The presenter's result arrives in showInviteFriends, which hands it to the
 * binding. A click from the binding's listener asks the presenter for share info, which comes back
 * through showInviteShare and goes to UmengShareUtils. onErrorRefresh repeats the load.
 */
package com.lorlerex.app.mvp.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.binding.InviteFriendBinding;
import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.bean.ShareInfoModel;
import com.lorlerex.app.mvp.presenter2.InviteFriendPresenter;
import com.lorlerex.app.utils.UmengShareUtils;

public class InviteFriendActivity extends BaseTitleErrorViewActivity implements InviteView {

    private InviteFriendBinding binding;
    private UmengShareUtils shareUtils;

    public InviteFriendActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // binding is assigned before the load is requested because showInviteFriends writes into
        // it.
        binding = DataBindingUtil.bind(getContentView());
        setMidTitle("邀请好友");
        showLoadingView();
        ((InviteFriendPresenter) getPresenter()).loadInviteFriend();
        // showInviteShare calls shareUtils, so it must be set before any share result is
        // delivered.
        shareUtils = new UmengShareUtils(this);

        binding.setClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ((InviteFriendPresenter) getPresenter()).shareInvite();
            }
        });
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply a different
     * presenter.
     */
    protected InviteFriendPresenter newPresenter() {
        return new InviteFriendPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void showInviteFriends(InviteFriendData inviteFriend) {
        binding.setInviteFriend(inviteFriend);
    }

    @Override
    public void showInviteShare(ShareInfoModel shareInfoModel) {
        shareUtils.share(shareInfoModel);
    }

    /**
     * Retrying after an error issues the same load request as onCreate.
     */
    @Override
    protected void onErrorRefresh() {
        ((InviteFriendPresenter) getPresenter()).loadInviteFriend();
    }

}
