package com.lorlerex.app.mvp.presenter;

public interface ErrorCallback {
    void onError(String errorCode);
}
