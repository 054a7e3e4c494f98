/*
 * Login outcome: result data on success, a message with tag and extra for information, or a
 * failure message. It is not a BaseView.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.LoginResultData;

public interface LoginSuccessCallback {
    void onLoginSuccess(LoginResultData loginResultData);

    void onLoginInfo(String message, String tag, String extra);

    void onLoginFail(String message);
}
