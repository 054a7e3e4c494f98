/*
 * View contract that shows a balance string and can open recharge.
 */
package com.lorlerex.app.mvp.view;

public interface SimpleInputView extends BaseView {

    void showBalance(String balance);

    void openRecharge();
}
