/*
 * Recharge order reply: a trade number for ALI, a prepay id for WEIXIN, or an error.
 */
package com.lorlerex.app.mvp.view2;

public interface RechargeResultView {
    void onRechargeError(String errorMessage);

    void onOrderCreated(String outTradNo);

    void onPrepayCreated(String prepayId);

}
