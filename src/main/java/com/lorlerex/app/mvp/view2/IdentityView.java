package com.lorlerex.app.mvp.view2;

public interface IdentityView {
    void setSubmitEnabled(boolean enabled);
    void onError(int code, String msg);
    void onCodeError(int code);
    void onIdentitySuccess();
    void onInfoSubmitted(String name,String credential);
    void onIdentityFinished();
}
