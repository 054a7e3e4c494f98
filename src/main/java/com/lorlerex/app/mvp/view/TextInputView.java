/*
 * View contract that starts either of two payment flows from an id string.
 */
package com.lorlerex.app.mvp.view;

public interface TextInputView extends BaseView {

    void startWechatPay(String prepayId);

    void startAlipay(String outTradeNo);
}
