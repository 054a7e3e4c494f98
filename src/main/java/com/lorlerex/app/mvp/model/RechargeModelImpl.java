/*
 * Implements RechargeModel by POSTing payType, payWay and amount to /accountRecharge and
 * forwarding the PaymentResultData to onPaymentResult after the base success handling. Only
 * success is overridden, so failures are left to the BaseCallBack built with the view.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.callback.CreditPaymentCallback;

import java.util.HashMap;

public class RechargeModelImpl implements RechargeModel {
    private CreditPaymentCallback view;

    public RechargeModelImpl(CreditPaymentCallback view) {
        this.view = view;
    }

    @Override
    public void requestPay(String payType, String payWay, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("payWay", payWay);
        map.put("amount", amount);
        new HttpTask().path("/accountRecharge").method(Request.Method.POST).param(map).execute(new BaseCallBack<PaymentResultData>(view) {
            @Override
            public void onRequestSuccess(PaymentResultData mode) {
                super.onRequestSuccess(mode);
                // The outer view field is reached through RechargeModelImpl.this from inside the
                // anonymous callback.
                RechargeModelImpl.this.view.onPaymentResult(mode);
            }
        });
    }
}
