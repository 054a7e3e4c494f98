/*
 * Stateful payment view: shows pay modes or other pay types, starts paying, and is told to close
 * the pay dialog.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.OrderPayMode;

public interface OrderPayView extends StateView, BaseView {

    void showOtherPayTypes();

    void showPayMode(OrderPayMode orderPayMode);

    void notifyClosePayDialog();

    void startPay();
}
