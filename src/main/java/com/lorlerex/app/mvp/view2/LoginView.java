package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.LoginResultData;

public interface LoginView {
    void onLoginSuccess(LoginResultData loginResultData);

    void onLoginFailure(String code,String phoneNumber,String message);

    void onCaptchaFailure(String message);

    void loginAgain();
}
