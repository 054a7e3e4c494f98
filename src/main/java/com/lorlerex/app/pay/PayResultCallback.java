/*
 * Adapts both payment routes to one WechatPayListener. A WeChat success and an Alipay paid status
 * both call listener.onPaySuccess, while every other Alipay status is shown as a toast using the
 * application context.
 */
package com.lorlerex.app.pay;

import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.payment.PayHandler;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.wxapi.WechatPayListener;

/**
 * Takes the WeChat or Alipay answer of a PayManager payment and tells the paying screen.
 */
public class PayResultCallback extends PayHandler implements WechatPayListener {

    private final WechatPayListener listener;

    public PayResultCallback(WechatPayListener listener) {
        // No view is needed here, because onPaid and onUnpaid are the only users of the view in
        // PayHandler and both are overridden.
        super(null);
        this.listener = listener;
    }

    @Override
    public void onPaySuccess() {
        listener.onPaySuccess();
    }

    @Override
    protected void onPaid() {
        listener.onPaySuccess();
    }

    @Override
    protected void onUnpaid(String message) {
        ToastUtils.show(BaseApplication.getInstance(), message);
    }
}
