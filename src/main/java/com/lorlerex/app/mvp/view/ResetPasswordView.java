/*
 * Password reset screen: it runs a countdown of a given number of seconds, can move on to credit
 * auth, and either closes or reports success with a token.
 */
package com.lorlerex.app.mvp.view;

public interface ResetPasswordView extends BaseView {

    void startCountDown(int seconds);

    void startCreditAuth();

    void closeWithSuccess();

    void onResetPasswordSuccess(String token);
}
