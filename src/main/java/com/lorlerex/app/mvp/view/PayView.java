package com.lorlerex.app.mvp.view;

public interface PayView extends BaseView {

    boolean isPayEnabled();

    void showPayChannels();

    void showPayResult();

    void refreshBalance();

    String getPayAmount();

    void submitPay();

    void closePayDialog();
}
