/*
 * Registers a user by posting the phone number, code and hashed password to "/register".
 * RegisterResultData goes to RegisterView on success, and the error message goes to it on failure.
 * This BaseCallBack is created without a view argument, so it is not given the view the way the
 * other callbacks here are.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.RegisterResultData;
import com.lorlerex.app.mvp.view2.RegisterView;
import com.lorlerex.app.utils.MD5Util;

import java.util.HashMap;

public class RegisterPresenter implements RegisterModel {
    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void register(String phoneNumber, String code, String password) {
        HashMap<String, String> param = new HashMap<>();
        param.put("phoneNumber", phoneNumber);
        param.put("code", code);
        // The password is run through MD5Util.MD5 twice, hashing the hash, so the plain password
        // is never placed in the request.
        param.put("password", MD5Util.MD5(MD5Util.MD5(password)));
        new HttpTask()
                .path("/register")
                .method(Request.Method.POST)
                .param(param)
                .execute(new BaseCallBack<RegisterResultData>() {
                    // Uses super.onRequestSuccess, because calling onRequestSuccess unqualified
                    // would go back into the override below and recurse.
                    public void handleSuccess(RegisterResultData data) {
                        super.onRequestSuccess(data);
                        view.onRegisterSuccess(data);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        // Replaces the base failure handling and passes only the message to
                        // onRegisterFailure. The error code is dropped.
                        view.onRegisterFailure(errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(RegisterResultData body) {
                        handleSuccess(body);
                    }
                });
    }
}
