package com.lorlerex.app.mvp.presenter;

public interface PhoneBindCallback {
    void onSuccess();
    void onFailure(String phone, String verifyCode, String errorMsg);
}
