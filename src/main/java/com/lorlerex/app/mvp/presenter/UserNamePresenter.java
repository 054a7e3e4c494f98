/*
 * Posts a new user name and maps the reply's meta code to one of three view outcomes: name
 * changed, login expired, or an error message.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.mvp.view2.RechargeView;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class UserNamePresenter implements JsonResponseListener {
    private RechargeView view;
    /**
     * Rebuilt by each updateUserName call, so it holds only the latest request's map.
     */
    private HashMap<String, String> params;

    public UserNamePresenter(RechargeView view) {
        this.view = view;
    }

    public void updateUserName(String newName) {
        // Built from the base parameter map, so its shared entries are sent with newUserName.
        params = AppUtils.getBaseHashMap();
        params.put("newUserName", newName);
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/modifyUserName", params, this);
    }

    @Override
    public void onErrorResponse(String message, String url) {
        // Network failures and server rejections both end in onError, so the view shows them the
        // same way.
        view.onError(message);
    }

    @Override
    public void onSuccessResponse(JSONObject jsonObject, String url) {
        MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
        // Success is checked first and the expired-login code next. Any other code shows the
        // server's message.
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            view.onUsernameChanged();
        } else if (meta.getCode() == AppConstant.ServerCode.AUTH_EXPIRE) {//未登录或者登录过期
            view.onLoginExpired();
        } else {
            view.onError(meta.getMessage());
        }
    }
}
