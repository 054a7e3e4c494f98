/*
 * Requests an SMS code by POSTing phone number and type to /v2/sendSms. No response body is read,
 * so the callback is typed Void. On success the view is told the code was sent; on failure it gets
 * the error message.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.callback.SmsRequestCallback;

import java.util.HashMap;

public class SmsModelImpl implements SmsModel {
    private SmsRequestCallback view;

    public SmsModelImpl(SmsRequestCallback view) {
        this.view = view;
    }

    @Override
    public void sendSmsCode(String phoneNumber, String type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("phoneNumber", phoneNumber);
        param.put("type", type);
        new HttpTask()
                .path("/v2/sendSms")
                .method(Request.Method.POST)
                .param(param)
                .execute(new BaseCallBack<Void>() {
                    public void handleSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        // onCodeSent always gets the fixed value 60, whatever the reply contains.
                        view.onCodeSent(60);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        view.onSmsError(errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(Void body) {
                        handleSuccess(body);
                    }
                });
    }
}
