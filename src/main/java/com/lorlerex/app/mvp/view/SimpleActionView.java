package com.lorlerex.app.mvp.view;

public interface SimpleActionView {

    void onActionA();

    void onActionB();

    void onActionC();
}
