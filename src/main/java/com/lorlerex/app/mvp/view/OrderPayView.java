package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.OrderPayMode;

public interface OrderPayView extends StateView, BaseView {

    void showPayLoading();

    void showPayMode(OrderPayMode orderPayMode);

    void hidePayLoading();

    void submitOrderPay();
}
