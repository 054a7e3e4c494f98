/*
 * Shared contract extended by the other view interfaces here, except StateView and
 * SimpleActionView: login and re-login, log tag, payment result, back action, toasts, network
 * check, and a progress dialog.
 */
package com.lorlerex.app.mvp.view;

public interface BaseView {

    boolean isLogin();

    String getLogTag();

    void loginAgain();

    void paySuccessAction(boolean payResult);

    void backAction();

    void showToast(String message);

    boolean isNetworkConnected();

    void startProgressDialog();

    void startProgressDialog(String message);

    void stopProgressDialog();

    void showNullToast();
}
