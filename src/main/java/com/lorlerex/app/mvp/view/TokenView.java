package com.lorlerex.app.mvp.view;

public interface TokenView extends BaseView {

    void refreshToken();

    String getToken();
}
