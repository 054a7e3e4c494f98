/*
 * Loads deposit info for two different screens and forwards the pay and back actions of the
 * deposit pay screen. Each constructor fills only one of the two view fields. A presenter built
 * from a DepositView therefore suits loadDepositInfo, while loadDeposit, requestPay and handleBack
 * need one built from a DepositPayView. Both loads send the same GET and differ only in which view
 * gets the result.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.mvp.view.DepositPayView;
import com.lorlerex.app.mvp.view2.DepositView;

/**
 * Deposit info is loaded through the DepositModel entry point loadDepositInfo.
 */
public class DepositPresenter extends BasePresenter<DepositPayView> implements DepositModel {
    private DepositView view;
    private DepositPayView payView;

    public DepositPresenter(DepositView view) {
        this.view = view;
    }

    public DepositPresenter(DepositPayView payView) {
        this.payView = payView;
    }

    @Override
    public void loadDepositInfo() {
        // The view is handed to BaseCallBack here. The callback in loadDeposit is built without
        // one.
        new HttpTask().path("/getDepositInfo").method(Request.Method.GET).execute(new BaseCallBack<DepositInfoModel>(view) {
            @Override
            public void onRequestSuccess(DepositInfoModel depositInfoModel) {
                super.onRequestSuccess(depositInfoModel);
                DepositPresenter.this.view.onDepositLoaded(depositInfoModel);
            }

            @Override
            public void onRequestFail(int errorType, String message) {
                DepositPresenter.this.view.onDepositError(message);
            }
        });
    }

    /**
     * Deposit pay screen: shows the amount still to pay.
     */
    public void loadDeposit() {
        new HttpTask().path("/getDepositInfo").method(Request.Method.GET).execute(new BaseCallBack<DepositInfoModel>() {
            @Override
            public void onRequestSuccess(DepositInfoModel depositInfoModel) {
                super.onRequestSuccess(depositInfoModel);
                // Only the amount still needed is passed on, not the whole model. Failures fall to
                // BaseCallBack's default handling, because onRequestFail is not overridden there.
                payView.showDepositAmount(depositInfoModel.getDepositNeed());
            }
        });
    }

    /**
     * The deposit pay screen pays the amount itself through the chosen channel.
     */
    public void requestPay(String amount, String payWay, String couponId) {
        payView.requestPayment(payWay);
    }

    public void handleBack() {
        payView.closePage();
    }
}
