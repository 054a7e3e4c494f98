/*
 * Resets the password by POSTing phone number, code and a hashed password to /resetPwd. The reply
 * is read as LoginResultData and reported through LoginSuccessCallback, so a reset ends like a
 * login: onLoginSuccess with the result, or onLoginFail with the status text.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.callback.LoginSuccessCallback;
import com.lorlerex.app.utils.MD5Util;

import java.util.HashMap;

/**
 * 重置密码实现类
 */
public class ResetPasswordModelImpl implements ResetPasswordModel {
    private LoginSuccessCallback view;

    public ResetPasswordModelImpl(LoginSuccessCallback view) {
        this.view = view;
    }

    @Override
    public void resetPassword(String phoneNumber, String code, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        params.put("code", code);
        // MD5Util.MD5 is applied twice, hashing the hash, and only that value goes into the map.
        params.put("password", MD5Util.MD5(MD5Util.MD5(password)));

        new HttpTask().path("/resetPwd")
                .method(Request.Method.POST).param(params)
                .execute(new BaseCallBack<LoginResultData>() {
            @Override
            public void onRequestSuccess(LoginResultData result) {
                handleResult(result);
            }

            @Override
            public void onRequestFail(int errorCode, String status) {
                view.onLoginFail(status);
            }

            public void handleResult(LoginResultData result) {
                super.onRequestSuccess(result);
                view.onLoginSuccess(result);
            }
        });
    }
}
