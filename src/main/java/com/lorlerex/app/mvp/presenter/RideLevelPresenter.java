/*
 * Fetches the ride level rights list with a GET to /levelEquity and passes it to showRights after
 * the base success handling. The presenter itself is the BaseCallBack target. Only success is
 * overridden, so failures are left to BaseCallBack.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.LevelRightsListData;
import com.lorlerex.app.mvp.view.RideLevelView;

/**
 * 畅行等级权益
 */
public class RideLevelPresenter extends BasePresenter<RideLevelView> {
    private RideLevelView view;

    public RideLevelPresenter(RideLevelView view) {
        this.view = view;
    }

    public void loadLevelRights() {
        new HttpTask().path("/levelEquity").method(Request.Method.GET)
                .execute(new BaseCallBack<LevelRightsListData>(this) {
                    @Override
                    public void onRequestSuccess(LevelRightsListData result) {
                        super.onRequestSuccess(result);
                        view.showRights(result);
                    }
                });
    }
}
