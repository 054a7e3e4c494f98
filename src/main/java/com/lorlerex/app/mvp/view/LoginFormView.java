/*
 * Login form contract: reads the phone and SMS code, enables submit, reacts to phone edits and
 * starts a countdown.
 */
package com.lorlerex.app.mvp.view;

public interface LoginFormView extends BaseView {

    void setSubmitEnabled(boolean enable);

    String getPhoneNumber();

    String getSmsCode();

    void onPhoneChanged();

    void startCountDown();
}
