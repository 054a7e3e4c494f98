/*
 * Deposit payment screen: shows the amount, requests and launches payments, reports success and
 * closes.
 */
package com.lorlerex.app.mvp.view;

public interface DepositPayView {

    void closePage();

    void showDepositAmount(String money);

    void onDepositSuccess();

    void requestPayment(String payType);

    void launchPayment(String orderId);
}
