/*
 * Builds and sends a WeChat pay request for a given prepay id. startPay registers the app with the
 * WeChat API and checks that WeChat is installed. It then has fillPayRequest set the request
 * fields, a random nonce and a timestamp in seconds, and sign them with MD5 over the key-value
 * string plus the API key. The API handle is a static field that is replaced on each call.
 */
package com.lorlerex.app.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorlerex.app.utils.MD5Util;
import com.lorlerex.app.utils.ToastUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WechatPayHelper {

    private static IWXAPI wxApi;

    /**
     * Returns the MD5 of a random integer from 0 to 9999 as the nonce.
     */
    private static String generateNonceStr() {
        Random random = new Random();
        return MD5Util.MD5(String.valueOf(random.nextInt(10000)));
    }

    private static String sign(List<NameValuePair> params) {
        // Joins the pairs in list order as name=value&, then appends key= and the API key, e.g.
        // appid=A&noncestr=N&...&timestamp=T&key=K, and returns the upper-case MD5 of that string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_PAY_API_KEY");
        String appSign = MD5Util.MD5(sb.toString());
        return appSign.toUpperCase();
    }

    /**
     * 初始化微信支付
     *
     * @param context
     */
    public static void startPay(Context context, String prepayid) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Without WeChat installed, only a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信");
        } else {
            PayReq req = new PayReq();
            fillPayRequest(req, prepayid);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            ToastUtils.show(context, "正常调起支付");
            wxApi.sendReq(req);
        }
    }

    private static void fillPayRequest(PayReq req, String prepayid) {
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_APP_ID";
        req.prepayId = prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = generateNonceStr();
        req.timeStamp = String.valueOf(currentTimestamp());
        // Keys are added in ascending alphabetical order because sign joins them in list order, so
        // this order is the one that gets signed; each value is read back from req so the
        // signature covers exactly what is sent.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = sign(signParams);
    }

    private static long currentTimestamp() {
        // Seconds since the Unix epoch.
        return System.currentTimeMillis() / 1000;
    }
}
