package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.view2.SmsView;

import java.util.HashMap;

public class SmsPresenter implements CredentialCallback {
    private SmsView view;

    public SmsPresenter(SmsView view) {
        this.view = view;
    }

    @Override
    public void onCredentials(String phoneNumber, String type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("phoneNumber", phoneNumber);
        param.put("type", type);
        new HttpTask()
                .path("/v2/sendSms")
                .method(Request.Method.POST)
                .param(param)
                .execute(new BaseCallBack() {
                    public void handleSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        view.onCountdownStart(60);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        view.onSmsFailure(errorMessage);
                    }

                    @Override
                    public void onRequestSuccess(Object body) {
                        handleSuccess((Void) body);
                    }
                });
    }
}
