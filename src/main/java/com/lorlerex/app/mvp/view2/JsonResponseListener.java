package com.lorlerex.app.mvp.view2;

import org.json.JSONObject;

/**
 * 请求回调结果
 */
public interface JsonResponseListener {
    /**
     * 请求成功
     */
    void onSuccessResponse(JSONObject json, String url);

    /**
     * 请求失败
     */
    void onErrorResponse(String errorMessage, String url);
}
