/*
 * A process-wide singleton holding the activity and BaseView last passed to init. startPay and
 * onPaySuccess use those two fields, so init must be called for the current screen first. startPay
 * asks /tripPay to settle a trip and, when the server says a third-party payment is needed, either
 * opens WeChat with the prepay id or runs Alipay with the order number. Every successful route
 * ends in view.paySuccessAction: false when no third-party payment was needed or for Alipay, true
 * for WeChat.
 */
package com.lorlerex.app.payment;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.view.BaseView;
import com.lorlerex.app.wxapi.WechatPayHelper;
import com.lorlerex.app.wxapi.WechatPayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a finished trip (wallet 300, WeChat 100, Alipay 200) and starts WeChat or Alipay payments
 * for orders the screens have already created.
 */
public class PaymentManager implements WechatPayListener {

    private static PaymentManager instance;

    private Activity activity;
    private BaseView view;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void init(Activity activity, BaseView view) {
        this.activity = activity;
        this.view = view;
    }

    public void startPay(String tripId, final String realPay, final String payType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tripId", tripId);
        map.put("payType", payType);
        map.put("amount", realPay);
        view.startProgressDialog();
        new HttpTask().path("/tripPay").method(Request.Method.POST).param(map).execute(new BaseCallBack<PaymentResultData>() {
            @Override
            public void onRequestSuccess(PaymentResultData data) {
                view.stopProgressDialog();
                // Any isNeedThirdPay other than "1", null included, means the server settled the
                // trip without WeChat or Alipay.
                if (!"1".equals(data.getIsNeedThirdPay())) {
                    view.paySuccessAction(false);
                } else if (AppConstant.PayType.WEIXIN.equals(payType)) {
                    // Registers this singleton as the WeChat listener, so that onPaySuccess
                    // reports to the view held at that moment.
                    BaseApplication.getInstance().setWechatPayListener(PaymentManager.this);
                    startWechatPay(activity, data.getWechatDto().getPrepayId());
                } else {
                    // The payType 1 passed here only becomes the message's what code, which
                    // PayHandler does not read.
                    startAlipayWithHandler(activity, data.getOutTradNo(), realPay, 1, new PayHandler(view));
                }
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                view.stopProgressDialog();
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void onPaySuccess() {
        view.paySuccessAction(true);
    }

    public void startWechatPay(Activity activity, String prepayId) {
        WechatPayHelper.startPay(activity, prepayId);
    }

    /**
     * Runs the Alipay payment off the main thread and hands its result map to the handler.
     */
    public void startAlipayWithHandler(final Activity activity, final String orderNo, final String amount,
                                       final int payType, final PayHandler handler) {
        // payV2 blocks until Alipay finishes, so it runs on a new thread. The handler's main
        // looper then brings the result back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Example: orderNo "T1" and amount "5.00" give
                // "out_trade_no=T1&total_amount=5.00".
                String orderInfo = "out_trade_no=" + orderNo + "&total_amount=" + amount;
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // obtainMessage(what, obj) puts payType in what and the result map in obj, which
                // is where PayHandler looks for it.
                handler.sendMessage(handler.obtainMessage(payType, result));
            }
        }).start();
    }
}
