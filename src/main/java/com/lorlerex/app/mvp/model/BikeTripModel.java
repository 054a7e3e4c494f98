/*
 * Talks to the trip endpoints and turns their replies into calls on a NearbyBikesCallback.
 * Nearby-bike and trip-completion requests use this object as the Volley listener, so their
 * replies come back through onSuccessResponse and are dispatched by URL. Return-bike requests go
 * through HttpTask with their own BaseCallBack and never reach that dispatcher. Unfinished-trip
 * replies are decoded by parseUnfinishTrip, which can also be fed JSON text directly.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.BikeData;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.callback.NearbyBikesCallback;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.OrderStatusConstant;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves several endpoints, so onSuccessResponse routes each response by its request
 * url.
 */
public class BikeTripModel implements JsonResponseListener {
    private NearbyBikesCallback view;
    private HashMap<String, String> params;
    /**
     * Keeps the list from the latest successful nearby-bike reply; it is replaced on every parse.
     */
    private ArrayList<BikeData> bikes;

    public BikeTripModel(NearbyBikesCallback view) {
        this.view = view;
    }

    private void parseNearbyBikes(JSONObject jsonObject) {
        // The meta object is read straight from "meta", so a reply without it has no code to
        // branch on here.
        MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
        if (meta.getCode() != AppConstant.ServerCode.SUCCESS) {
            view.onTripError(meta.getMessage());
        } else {
            try {
                // A missing body or list throws inside this try; the exception is only printed, so
                // the view gets neither bikes nor an error.
                bikes = AppUtils.getObjectListFormJson(jsonObject.optJSONObject("body").optJSONArray("list"), BikeData.class);
                view.onNearbyBikesLoaded(bikes, jsonObject.optJSONObject("body").optString("tips"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestNearbyBikes(LatLng center) {
        // The field is replaced on every request, so it only holds the parameters of the latest
        // one.
        params = AppUtils.getBaseHashMap();
        params.put("longitude", String.valueOf(center.longitude));
        params.put("latitude", String.valueOf(center.latitude));
        // The reply returns to onSuccessResponse, where the URL containing "/getBikesNearBy"
        // routes it to parseNearbyBikes.
        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/getBikesNearBy", params, this);
    }

    public void confirmTripComplete(String tripId) {
        params = AppUtils.getBaseHashMap();
        params.put("tripId", tripId);
        // This also reports to onSuccessResponse. Only a success code causes a view call, and a
        // transport error goes to onTripError.
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/confirmTripComplete", params, this);
    }

    /**
     * This map is built from scratch, not from AppUtils.getBaseHashMap(), so only these four
     * values are sent.
     */
    public void returnBike(String tripId, String bikeId, String latitude, String longitude) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tripId", tripId);
        map.put("bikeId", bikeId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // The reply skips this class's dispatcher. On success, super first tells the view the
        // request finished, then showTripUnlock runs. Failures and auth expiry take BaseCallBack's
        // defaults, which are view.onRequestFail and loginAgain.
        new HttpTask().path("/returnBike").method(Request.Method.POST).param(map).execute(new BaseCallBack<Void>(view) {
            @Override
            public void onRequestSuccess(Void bean) {
                super.onRequestSuccess(bean);
                BikeTripModel.this.view.showTripUnlock();
            }
        });
    }

    public void parseUnfinishTrip(JSONObject jsonObject) {
        MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
        int code = meta.getCode();
        if (code == AppConstant.ServerCode.SUCCESS) {
            // On success the reply is expected to carry a body object; the empty check below calls
            // toString on it.
            JSONObject body = jsonObject.optJSONObject("body");
            // A body that serializes as an empty object "{}" means there is no unfinished trip.
            if (body.toString().equals("{}")) {//没有未完成行程
                view.resetTripView();
            } else {
                // A missing status becomes -1. Only 100, 200 and 201 reach the view; any other
                // status ends with no view call.
                int unfinishOrderStatus = body.optInt("status", -1);
                // The body is deserialized before the switch, even when no case matches.
                UnfinishTripData data = AppUtils.fromJson(jsonObject.optJSONObject("body").toString(), UnfinishTripData.class);
                switch (unfinishOrderStatus) {
                    case OrderStatusConstant.TRIPING_STATUS:
                        view.showTripping(data);
                        break;
                    case OrderStatusConstant.NEED_PAY_STATUS:
                    case OrderStatusConstant.IN_PAY_STATUS:
                        view.showTripNeedPay(data);
                        break;
                }
            }
        } else if (code == AppConstant.ServerCode.AUTH_EXPIRE) {//未登录或者登录过期
            view.onSessionExpired();
        }
    }

    /**
     * Malformed JSON text is only printed, and the view is not called.
     */
    public void parseUnfinishTripJson(String jsonStr) {
        try {
            parseUnfinishTrip(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(String message, String url) {
        // Transport errors from every endpoint end up here whatever the URL, so the view cannot
        // tell which request failed.
        view.onTripError(message);
    }

    @Override
    public void onSuccessResponse(JSONObject jsonObject, String url) {
        // Example: a URL containing "/v2/getUnfinishTrip" takes the second branch, and a URL
        // matching none of the three is only logged.
        Logger.d("result json=[%s]", jsonObject);
        // Matched by substring of the url, checked in this order.
        if (url.contains("/getBikesNearBy")) {//获取附近的车辆
            parseNearbyBikes(jsonObject);
        } else if (url.contains("/v2/getUnfinishTrip")) {//获取未完成行程
            parseUnfinishTrip(jsonObject);
        } else if (url.contains("/confirmTripComplete")) {//确认行程完成
            MetaMode meta = AppUtils.getObjectFormJson(jsonObject.optJSONObject("meta"), MetaMode.class);
            // Success is reported only as onNearbyBikesLoaded with both arguments null; other codes
            // give no view call.
            if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
                view.onNearbyBikesLoaded(null, null);
            }
        }
    }
}
