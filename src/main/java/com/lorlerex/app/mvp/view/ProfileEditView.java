/*
 * Login contract with phone/SMS and account/password modes: reads both input sets, starts a
 * countdown, gates the login button, and receives the token or opens credit authorization.
 */
package com.lorlerex.app.mvp.view;

public interface ProfileEditView extends BaseView {

    void onLoggedIn(String token);

    void startCountDown();

    void setLoginEnabled(boolean enabled);

    String getPhoneNumber();

    String getSmsCode();

    String getUserName();

    String getPassword();

    void openCreditAuth();

    void closeWithSuccess();

    void showPhoneLogin();

    void showAccountLogin();
}
