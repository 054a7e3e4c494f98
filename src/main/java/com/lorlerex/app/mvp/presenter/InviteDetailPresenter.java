/*
 * Loads one page of invite-reward records and shows it in an InviteDetailView, ending the refresh
 * indicator whether the request succeeds or fails.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.RewardListModel;
import com.lorlerex.app.mvp.view.InviteDetailView;

import java.util.HashMap;

/**
 * 邀请奖励明细，分页加载
 */
public class InviteDetailPresenter extends BasePresenter<InviteDetailView> {
    /**
     * Kept here and used directly by both callbacks below.
     */
    private InviteDetailView view;

    public InviteDetailPresenter(InviteDetailView view) {
        this.view = view;
    }

    public void loadRewardList(int pageSize, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        // The caller's pageIndex is sent under the server's name pageNum.
        params.put("pageNum", String.valueOf(pageIndex));
        new HttpTask().path("/getInviteRewardList").method(Request.Method.GET).param(params)
                .execute(new BaseCallBack<RewardListModel>(this) {
                    @Override
                    public void onRequestSuccess(RewardListModel result) {
                        super.onRequestSuccess(result);
                        // stopRefresh comes first so the indicator ends before the list is shown;
                        // on failure it also runs before the base class handles the error.
                        view.stopRefresh();
                        view.showRewardList(result);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String message) {
                        view.stopRefresh();
                        super.onRequestFail(errorCode, message);
                    }
                });
    }
}
