/*
 * Screen contract that CertificationPresenter uses to read the name and ID number, toggle the auth
 * button, show errors and report success.
 */
package com.lorlerex.app.mvp.view;

public interface CertificationView {

    void setAuthButtonSelected(boolean state);

    void clearInput();

    void closePage();

    String getVerifyCode();

    String getName();

    String getIdCard();

    void showIdCardError(String msg);

    void onAuthSuccess();
}
