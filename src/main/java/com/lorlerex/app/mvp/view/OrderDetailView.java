package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.OrderDetailData;

public interface OrderDetailView extends StateView, BaseView {

    void showOrderError(String msg);

    void refreshOrder();

    String getOrderId();

    void showRideTime();

    void showFee();

    void showLocation();

    void showCompleted();

    boolean isPaid();

    boolean isCancelable();

    void showCancelDialog();

    void payOrder();

    void showOrderDetail(OrderDetailData orderDetailData);
}
