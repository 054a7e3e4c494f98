package com.lorlerex.app.mvp.presenter;

public interface ActionCallback {
    void execute2();
}
