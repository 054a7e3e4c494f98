/*
 * Credit authorization contract: shows status data, reports the selected payment type, starts
 * either of two payment flows, opens the authorization web page or the main page, and shows a
 * confirm dialog or payment popup.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.CreditAuthStatusData;

public interface CreditAuthView extends StateView, BaseView {

    void startAlipay(String outTradeNo, String money);

    void showCreditStatus(CreditAuthStatusData data);

    void startWechatPay(String prepayId);

    boolean isAliSelected();

    void openZhimaWebView(String url);

    void openMainPage();

    void showAuthConfirmDialog();

    void showPayPopup();

    String getPayType();
}
