/*
 * Sends account requests (login, SMS codes, phone and password changes, user info, push device id)
 * and turns the server replies into LoginView calls. Most requests go through VolleyManager with
 * this object as the listener, so every reply arrives at onSuccessResponse. That method picks a
 * branch from the meta code and a substring of the request uri. The device-id upload instead uses
 * HttpTask with its own callback. A view is only needed when replies must reach the screen; the
 * no-argument constructor leaves it null.
 */
package com.lorlerex.app.mvp.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.mvp.view2.LoginView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.MD5Util;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountPresenter implements JsonResponseListener {
    private LoginView view;
    /**
     * Rebuilt from AppUtils.getBaseHashMap() by each VolleyManager request, so it only holds the
     * parameters of the latest call.
     */
    private HashMap<String, String> params;
    /**
     * Cached user read by loadUserInfo; the fresh copy from the server is stored in
     * BaseApplication, not here.
     */
    private UserInfoData userInfo;

    public AccountPresenter(LoginView view) {
        this.view = view;
    }

    public AccountPresenter() {
    }

    /**
     * The reply is handled in the /v2/getUserInfo branches of onSuccessResponse: success replaces
     * the cached user, and AUTH_EXPIRE asks the view to log in again.
     */
    public void loadUserInfo() {
        params = AppUtils.getBaseHashMap();
        userInfo = BaseApplication.getInstance().getUserInfoData();
        // The cached md5 goes along with the request; with no cached user an empty value is sent.
        params.put("md5", userInfo != null ? userInfo.getMd5() : "");

        VolleyManager.getInstance().getNetWorkData(Request.Method.GET, "/v2/getUserInfo", params, this);
    }

    public void submitDeviceId(final String deviceId) {
        // A plain local map: unlike the other requests it gets no base parameters from AppUtils
        // and leaves the params field untouched.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", deviceId);

        new HttpTask().path("/submitDeviceId").method(Request.Method.POST).param(params)
                .execute(new BaseCallBack<Void>() {
                    @Override
                    public void onRequestSuccess(Void result) {
                        handleResult(result);
                    }

                    public void handleResult(Void result) {
                        super.onRequestSuccess(result);
                        Log.e("ls_debug_log", "submitDeviceId onRequestSuccess=" + deviceId);
                        // Clears the push_device_id_changed flag only after the server accepted
                        // the id; on failure the callback below does nothing, so the flag keeps
                        // its value.
                        SharedPreferenceUtils.put(BaseApplication.getInstance(), "push_device_id_changed", false);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String status) {
                    }
                });
    }

    /**
     * 发送短信验证码
     * 
     * @param phoneNumber 手机号
     * @param type 短信类型
     */
    public void sendSmsCode(String phoneNumber, int type) {
        params = AppUtils.getBaseHashMap();

        params.put("phoneNumber", phoneNumber);
        params.put("type", String.valueOf(type));
        // The reply lands in the /v2/sendSms branch, which reports success with the valid_code_tag
        // tag.
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/v2/sendSms", params, this);
    }

    /**
     * 修改手机号
     */
    public void modifyPhone(String phoneNumber, String code) {
        params = AppUtils.getBaseHashMap();

        params.put("phoneNumber", phoneNumber);
        params.put("code", code);
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/modifyPhone", params, this);
    }

    /**
     * 登录
     */
    public void login(String loginType, String account, String code, String password) {
        params = AppUtils.getBaseHashMap();
        params.put("account", account);
        params.put("code", code);
        params.put("loginType", loginType);
        // The password is hashed with MD5 twice, the second pass taking the output of the first;
        // modifyPassword does the same to both of its passwords.
        params.put("password", MD5Util.MD5(MD5Util.MD5(password)));
        // The location is optional: without a first fix, longitude and latitude are left out of
        // the request.
        LatLng latLng = BaseApplication.getInstance().getFirstLatLng();
        if (latLng != null) {
            params.put("longitude", String.valueOf(latLng.longitude));
            params.put("latitude", String.valueOf(latLng.latitude));
        }
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/v2/login", params, this);
    }

    /**
     * 修改密码
     */
    public void modifyPassword(String oldPassword, String newPassword) {
        params = AppUtils.getBaseHashMap();
        params.put("oldPassword", MD5Util.MD5(MD5Util.MD5(oldPassword)));
        params.put("newPassword", MD5Util.MD5(MD5Util.MD5(newPassword)));
        VolleyManager.getInstance().getNetWorkData(Request.Method.POST, "/modifyPwd", params, this);
    }

    @Override
    public void onErrorResponse(String error, String uri) {
        // Transport errors go straight to the view when there is one.
        if (view != null)
            view.onError(error);
    }

    @Override
    public void onSuccessResponse(JSONObject responseJson, String uri) {
        MetaMode meta = AppUtils.getMetaModeFormJson(responseJson);
        // Branches match the request path by substring, and each success branch ends the chain. A
        // success for any other path falls to the last branch, which ignores it.
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS && uri.contains("/v2/login")) {// login返回
            JSONObject bodyJson = responseJson.optJSONObject("body");
            view.onLoginSuccess(AppUtils.fromJson(bodyJson.toString(), LoginResultData.class));
        } else if (meta.getCode() == AppConstant.ServerCode.SUCCESS && uri.contains("/v2/sendSms")) { // 验证码发送成功
            view.onVerifyResult("验证码发送成功", "valid_code_tag", "");
        } else if (meta.getCode() == AppConstant.ServerCode.SUCCESS && uri.contains("/modifyPhone")) { // 手机号修改成功
            view.onVerifyResult("手机号修改成功", "modify_phone_tag", "");
        } else if (meta.getCode() == AppConstant.ServerCode.SUCCESS && uri.contains("/modifyPwd")) {// 密码修改返回
            view.onVerifyResult("密码修改成功", "", "");
        } else if (meta.getCode() == AppConstant.ServerCode.SUCCESS && uri.contains("/v2/getUserInfo")) {// 获取个人信息返回
            BaseApplication.getInstance().setUserInfoData(
                    AppUtils.fromJson(responseJson.optJSONObject("body").toString(), UserInfoData.class));
        } else if (meta.getCode() == AppConstant.ServerCode.AUTH_EXPIRE && uri.contains("/v2/getUserInfo")) {// 重新登录
            if (view != null)
                view.loginAgain();
        } else {
            if (meta.getCode() != AppConstant.ServerCode.SUCCESS && view != null) {// 其他错误
                view.onError(meta.getMessage());
            }
        }
    }
}
