/*
 * Login callbacks: the login result, a verification result carrying a message, tag and extra,
 * errors, and re-login. This interface is independent of BaseView.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.LoginResultData;

public interface LoginView {
    void onLoginSuccess(LoginResultData loginResultData);

    void onVerifyResult(String message,String tag,String extra);

    void onError(String message);

    void loginAgain();
}
