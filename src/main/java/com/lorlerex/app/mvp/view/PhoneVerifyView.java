package com.lorlerex.app.mvp.view;

public interface PhoneVerifyView extends BaseView {

    void startVerify();

    void stopVerify();
}
