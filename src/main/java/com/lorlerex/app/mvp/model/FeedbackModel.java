/*
 * Sends user feedback and bike trouble reports as POST requests through VolleyManager, with this
 * model as the JSON listener for both. Each submit method rebuilds the shared params map from
 * AppUtils.getBaseHashMap before adding its own fields, so keys from an earlier request are not
 * carried over. Replies arrive at onSuccessResponse or onErrorResponse, which turn the outcome
 * into one of three FeedbackSuccessCallback calls.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.callback.FeedbackSuccessCallback;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackModel implements JsonResponseListener {
    private FeedbackSuccessCallback view;
    /**
     * Replaced on every submit, so it only ever holds the fields of the latest request.
     */
    private HashMap<String, String> params;

    public FeedbackModel(FeedbackSuccessCallback view) {
        this.view = view;
    }

    public void submitFeedback(String content, LatLng latLng, String imei, String phoneModel) {
        params = AppUtils.getBaseHashMap();
        params.put("mobileType", phoneModel);
        // Location is optional for feedback: with a null LatLng the longitude and latitude keys
        // are left out of the request.
        if (latLng != null) {
            params.put("longitude", String.valueOf(latLng.longitude));
            params.put("latitude", String.valueOf(latLng.latitude));
        }
        params.put("imei", imei);
        params.put("content", content);
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/suggestFeedback", params, this);
    }

    public void reportTrouble(String bikeId, String content, LatLng latLng, String imei, String phoneModel) {
        params = AppUtils.getBaseHashMap();
        params.put("bikeId", bikeId);
        params.put("mobileType", phoneModel);
        // reportTrouble reads latLng without a null check, so it needs a non-null location.
        params.put("latitude", String.valueOf(latLng.latitude));
        params.put("longitude", String.valueOf(latLng.longitude));
        params.put("imei", imei);
        params.put("content", content);
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/troubleReport", params, this);
    }

    @Override
    public void onErrorResponse(String error, String uri) {
        view.onSubmitError(error);
    }

    @Override
    public void onSuccessResponse(JSONObject responseJson, String uri) {
        MetaMode meta = AppUtils.getMetaModeFormJson(responseJson);
        // SUCCESS reports success, AUTH_EXPIRE asks the user to log in again, and any other code
        // passes the server's message to onSubmitError.
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {// 提交结果
            view.onSubmitSuccess();
        } else if (meta.getCode() == AppConstant.ServerCode.AUTH_EXPIRE) {
            view.loginAgain();
        } else {
            view.onSubmitError(meta.getMessage());
        }
    }
}
