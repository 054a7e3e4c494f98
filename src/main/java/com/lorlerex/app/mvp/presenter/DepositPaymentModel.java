/*
 * Contract for refunding the deposit and for recharging by pay type, pay way and amount.
 */
package com.lorlerex.app.mvp.presenter;

public interface DepositPaymentModel {
    void refundDeposit();
    void recharge(String payType, String payWay, String amount);
}
