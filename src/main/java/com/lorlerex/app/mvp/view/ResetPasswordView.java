package com.lorlerex.app.mvp.view;

public interface ResetPasswordView extends BaseView {

    void startCountDown(int progress);

    void startCreditAuth();

    void startMainPage();

    void onResetPasswordSuccess(String text);
}
