/*
 * Creates a recharge order with a POST to "/accountRecharge" and turns the reply into payment data
 * for the chosen channel. recharge stores payWay in a field because onSuccessResponse needs it to
 * read the body. For ALI it passes outTradNo, and for WEIXIN it passes the prepayId nested in
 * wechatDto. If a second recharge starts before the first reply arrives, it replaces payWay, and
 * the earlier reply is then read with the newer channel.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.mvp.view2.RechargeResultView;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class RechargePresenter implements JsonResponseListener {
    private RechargeResultView view;
    private HashMap<String,String> params;
    /**
     * Set in recharge before the request is sent and read when the reply arrives.
     */
    private String payWay;

    public RechargePresenter(RechargeResultView view) {
        this.view = view;
    }

    public void recharge(String amount, String payWay) {
        params = AppUtils.getBaseHashMap();
        params.put("amount", amount);
        params.put("payWay", payWay);
        // Every recharge sends the same fixed payType value.
        params.put("payType", "1");
        this.payWay = payWay;
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/accountRecharge", params,
               this);
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        MetaMode metaMode =AppUtils.getMetaModeFormJson(json);
        JSONObject body = json.optJSONObject("body");
        if (metaMode.getCode() == AppConstant.ServerCode.SUCCESS) {
            // A successful reply with a payWay other than ALI or WEIXIN reaches no view method.
            if (payWay.equals(AppConstant.PayType.ALI)) {
               view.onOrderCreated(body.optString("outTradNo"));
            } else if (payWay.equals(AppConstant.PayType.WEIXIN)) {
                // The WeChat branch reads the prepay id from inside the nested "wechatDto" object,
                // not from the body itself.
                JSONObject wechatInfo = body.optJSONObject("wechatDto");
                view.onPrepayCreated(wechatInfo.optString("prepayId"));
            }
        } else {
            view.onRechargeError(metaMode.getMessage());
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {
        view.onRechargeError(errorMessage);
    }
}
