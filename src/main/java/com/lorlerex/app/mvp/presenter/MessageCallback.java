package com.lorlerex.app.mvp.presenter;

public interface MessageCallback {
    void onMessage(String message);
}
