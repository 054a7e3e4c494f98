package com.lorlerex.app.mvp.view;

public interface LoginFormView extends BaseView {

    void setLoginEnabled(boolean enable);

    String getLoginName();

    String getPassword();

    void clearForm();

    void submitLogin();
}
