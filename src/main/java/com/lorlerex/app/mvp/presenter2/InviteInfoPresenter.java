/*
 * Loads invite information through InviteInfoModel for display. loadInviteInfo shows a progress
 * dialog, and the model reports to onDataLoaded, which shows the content, or to onError, which
 * shows an error view. Nothing is cached between loads.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.InviteInfoData;
import com.lorlerex.app.mvp.callback.LoadDataCallback;
import com.lorlerex.app.mvp.model.InviteInfoModel;
import com.lorlerex.app.mvp.view.InviteInfoView;

public class InviteInfoPresenter extends BasePresenter<InviteInfoView> implements LoadDataCallback<InviteInfoData> {

    private InviteInfoView view;
    private InviteInfoModel inviteInfoModel;

    public InviteInfoPresenter(InviteInfoView view) {
        this.view = view;
        // The presenter is the model's LoadDataCallback.
        inviteInfoModel = new InviteInfoModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadInviteInfo() {
        view.startProgressDialog();
        inviteInfoModel.loadInviteInfo();
    }

    @Override
    public void onDataLoaded(InviteInfoData inviteInfoData) {
        view.stopProgressDialog();
        view.showContentView();
        view.showInviteInfo(inviteInfoData);
    }

    @Override
    public void onError(String responseBody) {
        view.stopProgressDialog();
        view.showErrorView(responseBody);
    }

}
