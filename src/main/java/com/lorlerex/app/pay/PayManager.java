/*
 * Recharges the account by posting payType, payWay and amount to /accountRecharge and, on success,
 * starting the matching third-party payment with the returned order data. WeChat results reach the
 * callback through BaseApplication's WeChat pay listener, and Alipay results reach it as a
 * PayHandler message. A failed order request only shows a toast, and the callback is then never
 * called.
 */
package com.lorlerex.app.pay;

import android.app.Activity;

import com.android.volley.Request;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.payment.PaymentManager;
import com.lorlerex.app.utils.ToastUtils;

import java.util.HashMap;

/**
 * Creates a recharge order (/accountRecharge) and pays it through PaymentManager.
 */
public class PayManager {

    private static PayManager instance;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void payWithCallback(final Activity activity, final String payWay, final String amount, final int payType,
                                final PayResultCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", String.valueOf(payType));
        map.put("payWay", payWay);
        map.put("amount", amount);
        new HttpTask().path("/accountRecharge").method(Request.Method.POST).param(map).execute(new BaseCallBack<PaymentResultData>() {
            @Override
            public void onRequestSuccess(PaymentResultData data) {
                // payWay is a string and is compared with the text form of PayType.WECHAT. "100"
                // takes the WeChat branch; any other value, whether "200" or not, goes to Alipay.
                if (String.valueOf(PayType.WECHAT).equals(payWay)) {
                    // The callback is registered before WeChat opens, so that the payment result
                    // can find it.
                    BaseApplication.getInstance().setWechatPayListener(callback);
                    pay(activity, data.getWechatDto().getPrepayId());
                } else {
                    PaymentManager.getInstance().startAlipayWithHandler(activity, data.getOutTradNo(), amount, payType, callback);
                }
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                ToastUtils.show(activity, errorMessage);
            }
        });
    }

    public void pay(Activity activity, String prepayId) {
        PaymentManager.getInstance().startWechatPay(activity, prepayId);
    }
}
