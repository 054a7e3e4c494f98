/*
 * Sends the deposit-refund and account-recharge POST requests and reports each success to the
 * payment view. Neither callback overrides onRequestFail, so failures are handled by BaseCallBack,
 * which receives the view.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.view2.PaymentView;

import java.util.HashMap;

/**
 * Each DepositPaymentModel method sends a payment request: refundDeposit a deposit refund, recharge an
 * account recharge.
 */
public class RechargePresenter2 implements DepositPaymentModel {
    private PaymentView view;

    public RechargePresenter2(PaymentView view) {
        this.view = view;
    }

    @Override
    public void refundDeposit() {
        // The refund sends no parameters and expects no body, so the callback is typed Void and
        // the view only learns that it succeeded.
        new HttpTask().path("/depositRefund").method(Request.Method.POST).execute(new BaseCallBack<Void>(view) {
            @Override
            public void onRequestSuccess(Void bean) {
                super.onRequestSuccess(bean);
                RechargePresenter2.this.view.onRefundSuccess();
            }
        });
    }

    @Override
    public void recharge(String payType, String payWay, String amount) {
        // A plain HashMap is used rather than the base parameter map, so this map holds just these
        // three keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("payWay", payWay);
        map.put("amount", amount);
        new HttpTask().path("/accountRecharge").method(Request.Method.POST).param(map).execute(new BaseCallBack<PaymentResultData>(view) {
            @Override
            public void onRequestSuccess(PaymentResultData mode) {
                super.onRequestSuccess(mode);
                // The whole PaymentResultData is passed to the view unchanged after BaseCallBack's
                // own success handling.
                RechargePresenter2.this.view.onPaymentResult(mode);
            }
        });
    }
}
