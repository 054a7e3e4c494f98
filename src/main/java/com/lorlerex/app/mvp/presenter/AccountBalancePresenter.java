/*
 * Requests the account info with a GET and, when the reply's meta code means success, parses the
 * body into a balance model, stores it on the application-wide user info and passes the balance to
 * the view. The presenter is itself the response listener, so both outcomes come back through its
 * two callbacks.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.BalanceMode;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.mvp.view2.ToastView;
import com.lorlerex.app.utils.AppUtils;

import org.json.JSONObject;

public class AccountBalancePresenter implements JsonResponseListener {
    private ToastView view;

    public AccountBalancePresenter(ToastView view) {
        this.view = view;
    }

    public void fetchAccountBalance() {
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getAccountInfo", this);
    }

    @Override
    public void onErrorResponse(String message, String url) {
    }

    @Override
    public void onSuccessResponse(JSONObject jsonObject, String url) {
        // Meta and body come from the same JSON envelope. The body is parsed only after meta
        // reports success, and a null parse result skips both the store and the view update.
        MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            BalanceMode mode = AppUtils.getObjectFormJson(jsonObject.optJSONObject("body"), BalanceMode.class);
            if (mode != null) {
                // The model is stored on the shared user info before the view is told, so it can
                // be read there as well as shown.
                BaseApplication.getInstance().getUserInfoData().setBalanceMode(mode);
                view.onBalanceLoaded(mode.getBalance());
            }
        }
    }
}
