package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.mvp.view2.DepositView;

/**
 * Deposit info is loaded through the ActionCallback entry point execute2.
 */
public class DepositPresenter implements ActionCallback {
    private DepositView view;

    public DepositPresenter(DepositView view) {
        this.view = view;
    }

    @Override
    public void execute2() {
        new HttpTask().path("/getDepositInfo").method(Request.Method.GET).execute(new BaseCallBack<DepositInfoModel>(view) {
            @Override
            public void onRequestSuccess(DepositInfoModel depositInfoModel) {
                // Base handling runs before the view gets the model.
                super.onRequestSuccess(depositInfoModel);
                DepositPresenter.this.view.showDepositInfo(depositInfoModel);
            }

            @Override
            public void onRequestFail(int errorType, String message) {
                DepositPresenter.this.view.showError(message);
            }
        });
    }
}
