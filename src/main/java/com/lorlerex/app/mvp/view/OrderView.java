/*
 * Stateful deposit contract: shows a DepositDisplay and tips, and switches between view sets for
 * unpaid, paid without authorization, paid and authorized, free-deposit and authorization-done
 * states.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.deposit.DepositDisplay;

public interface OrderView extends StateView, BaseView {

    void showPaidAndAuthedViews();

    void showUnpaidViews();

    void showDepositTips(String tips);

    /**
     * The two selection checks, the two payment starters and the open and dialog calls let a
     * presenter choose a payment path and move on to authorization, refund or deposit detail.
     */
    boolean isAliSelected();

    void openCreditAuthReset();

    void openDepositDetail();

    void showDeposit(DepositDisplay display);

    void showRefundConfirmDialog();

    void showPaidNoAuthViews();

    void openCreditAuth();

    void showFreeDepositViews();

    void showAuthDoneViews();

    boolean isWeixinSelected();

    void showPayPopup(String title);

    void startWechatPay(String prepayId);

    void startAlipay(CharSequence outTradeNo, String amount);
}
