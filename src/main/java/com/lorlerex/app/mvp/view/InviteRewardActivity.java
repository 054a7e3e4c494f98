/*
 * Invite-reward screen that loads invite information through InviteInfoPresenter and shares it
 * when the invite button is clicked. showInviteInfo only stores the presenter's result. A later
 * button click shares the stored share info. If nothing has arrived yet, for example after a
 * failed load, or if the data has no share info, a toast appears instead. onErrorRefresh requests
 * the data again.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.InviteInfoData;
import com.lorlerex.app.mvp.presenter2.InviteInfoPresenter;
import com.lorlerex.app.utils.UmengShareUtils;

public class InviteRewardActivity extends BaseTitleErrorViewActivity implements InviteInfoView {

    @BindView(R.id.tip_textView)
    TextView tipTextView;
    private UmengShareUtils shareUtils;
    private InviteInfoData inviteInfo;

    public InviteRewardActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_reward);
        // ButterKnife.bind fills tipTextView and routes invite button clicks to onClick. It must
        // follow setContentView so the ids can be found.
        ButterKnife.bind(this);
        setMidTitle("邀请好友");
        showLoadingView();
        ((InviteInfoPresenter) getPresenter()).loadInviteInfo();
        shareUtils = new UmengShareUtils(this);
    }

    protected InviteInfoPresenter newPresenter() {
        return new InviteInfoPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    public void shareInviteInfo() {
        // Both checks are needed: inviteInfo stays null until the presenter delivers, and
        // delivered data may still lack share info.
        if (inviteInfo != null && inviteInfo.getShareInfo() != null) {
            shareUtils.share(inviteInfo.getShareInfo());
        } else {
            showToast("数据异常");
        }
    }

    @OnClick(R.id.invite_button)
    public void onClick() {
        shareInviteInfo();
    }

    @Override
    public void showInviteInfo(InviteInfoData inviteInfo) {
        // The data is only stored and nothing on screen changes; it is used the next time the
        // invite button is clicked.
        this.inviteInfo = inviteInfo;
    }

    @Override
    protected void onErrorRefresh() {
        ((InviteInfoPresenter) getPresenter()).loadInviteInfo();
    }


}
