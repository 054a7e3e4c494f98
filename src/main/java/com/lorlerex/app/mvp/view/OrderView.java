package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.deposit.DepositDisplay;

public interface OrderView extends StateView, BaseView {

    void showOrderList();

    void showEmptyOrders();

    void showOrderTime(String time);

    boolean isOrderRefreshing();

    void scrollToTop();

    void clearOrders();

    void showOrderItem(DepositDisplay orderItem);

    void showOrderFooter();

    void showOrderLoading();

    void hideOrderLoading();

    void refreshOrderList();

    void loadMoreOrders();

    boolean hasMoreOrders();

    void showOrderError(String errorMsg);

    void showOrderStatus(String status);

    void showOrderHint(CharSequence orderMode, String orderAmount);
}
