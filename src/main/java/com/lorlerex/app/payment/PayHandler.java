/*
 * A main-thread Handler that reads resultStatus from the Alipay result map in msg.obj and turns it
 * into a call to onPaid or to onUnpaid with a message. The message's what code is not read.
 * Subclasses override onPaid and onUnpaid to report somewhere other than the BaseView.
 */
package com.lorlerex.app.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorlerex.app.mvp.view.BaseView;

import java.util.Map;

/**
 * Receives the Alipay answer (a message whose obj is the result map) on the main thread and
 * reports it to the screen: paid, still being confirmed, cancelled or failed.
 */
public class PayHandler extends Handler {

    private BaseView view;

    public PayHandler(BaseView view) {
        // Bound to the main looper, so handleMessage runs on the UI thread even when sendMessage
        // is called from the payment thread.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, String> result = (Map<String, String>) msg.obj;
        String status = result.get("resultStatus");
        // Only 9000 counts as paid. 8000 and 6001 get their own texts, and every other status,
        // including a missing one, is reported as failed.
        if ("9000".equals(status)) {
            onPaid();
        } else if ("8000".equals(status)) {
            onUnpaid("支付结果确认中");
        } else if ("6001".equals(status)) {
            onUnpaid("支付已取消");
        } else {
            onUnpaid("支付失败");
        }
    }

    protected void onPaid() {
        view.paySuccessAction(false);
    }

    protected void onUnpaid(String message) {
        view.showToast(message);
    }
}
