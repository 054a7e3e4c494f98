/*
 * Drives bike rental. rentBikeByCode posts the scanned code with the user's coordinates, and the
 * reply either shows an unlock password or asks the view to poll. updateRentBikeStatus sends the
 * tripId saved from that reply, so rentBikeByCode must succeed first. One listener handles both
 * requests and tells them apart by URL. The view field is cleared once riding starts, after which
 * every later response is dropped.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.IdentityView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RentBikePresenter implements JsonResponseListener {
    private IdentityView view;
    /**
     * Rebuilt on each request, so it holds only the last request's parameters.
     */
    private HashMap<String, String> params;
    /**
     * Delay in milliseconds handed to the view each time it is asked to poll again.
     */
    private final int retryDelayMillis = 3000;
    private String tripId;//行程id
    /**
     * Only cancelRentBikeRequest sets this, and nothing here resets it. After a cancel, this
     * presenter never asks for another poll.
     */
    private boolean cancelled = false; //是否取消调取轮询接口

    public RentBikePresenter(IdentityView view) {
        this.view = view;
    }

    public void updateRentBikeStatus() {
        params = AppUtils.getBaseHashMap();
        params.put("tripId", tripId);
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/updateRentBikeStatus", params, this);
    }

    public void rentBikeByCode(LatLng target, String qrCode) {
        view.showLoading(true);
        params = AppUtils.getBaseHashMap();
        params.put("qrCode", qrCode);
        // The LatLng double fields are sent as decimal strings.
        params.put("longitude", String.valueOf(target.longitude));
        params.put("latitude", String.valueOf(target.latitude));
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/rentBikeByCode", params, this);
    }

    /**
     * Handles a raw JSON string as a status-update reply by passing it to onSuccessResponse with
     * the status URL. Malformed JSON is printed and otherwise ignored.
     */
    public void parseRentBikeJson(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            onSuccessResponse(jsonObject, "/updateRentBikeStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelRentBikeRequest() {
        cancelled = true;
        HashMap<String, String> headerMap = AppUtils.getHeaderMap();
        // The tag is rebuilt from this path, no parameters and the current header map. It matches
        // only requests tagged with that same URL.
        VolleyManager.getInstance().cancelWithTag(AppUtils.getRequestMapUrl("/v2/getUnfinishTrip", null, headerMap));
    }

    @Override
    public void onErrorResponse(String message, String url) {
        // view is null only after riding started, so late errors are dropped then.
        if (view != null) {
            view.showRentError(-1, message);
            view.showLoading(false);
        }
    }

    @Override
    public void onSuccessResponse(JSONObject jsonObject, String url) {
        // Once view is null, every later reply is ignored, including a reply to a poll still in
        // flight.
        if (view == null) return;
        MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
        int code = meta.getCode();
        JSONObject body = jsonObject.optJSONObject("body");
        // Both requests share this listener, so the URL decides which branch applies.
        if (url.contains("/updateRentBikeStatus") && code == AppConstant.ServerCode.SUCCESS) {
            // A missing status reads as -1 and falls to default, which just ends the loading
            // state.
            switch (body.optInt("status", -1)) {
                case 0://未取消时稍后再次查询状态
                    view.showLoading(true);
                    if (!cancelled) {
                        view.pollRentStatus(retryDelayMillis);
                    }
                    break;
                // Status 100 means riding started. After the view is notified it is set to null,
                // so the early return above drops every later response.
                case 100:
                    if (view != null) {
                        view.onRidingStarted();
                        view.showLoading(false);
                        view.onRentFinished();
                        view = null;
                    }
                    break;
                // Statuses 200 and 300 leave the view as it is.
                case 200:
                case 300:
                    break;
                // Status 400 shows the meta message as an error and ends loading.
                case 400:
                    view.showRentError(code, meta.getMessage());
                    view.showLoading(false);
                    break;
                default:
                    view.showLoading(false);
                    break;
            }
        } else if (url.contains("/updateRentBikeStatus") && code != AppConstant.ServerCode.SUCCESS) {//租车失败
            view.showLoading(false);
            view.showRentError(code, meta.getMessage());
        } else if (url.contains("/rentBikeByCode")) {//请求租车
            if (code != AppConstant.ServerCode.SUCCESS && view != null) {//请求失败
                view.showRentError(code, meta.getMessage());
                view.showLoading(false);
            } else {
                // Kept for later updateRentBikeStatus calls, which send it as tripId.
                tripId = body.optString("tripId");
                String bikeType = body.optString("bikeType");
                // Bike types "1" and "3" get the unlock password. Any other type, for example "2",
                // goes straight to polling after 3000 ms.
                if ("1".equals(bikeType) || "3".equals(bikeType)) {
                    view.showUnlockPassword(body.optString("password"), bikeType);
                } else {
                    view.pollRentStatus(retryDelayMillis);
                }
            }
        }
    }
}
