package com.lorlerex.app.mvp.presenter;

public interface LoginSubmitCallback {
    void onLoginSubmitted(String unionId, String loginType, String phoneNum, String verifyCode);
}
