package com.lorlerex.app.mvp.model;

/**
 * Contract for starting an account recharge from pay type, pay way and amount.
 */
public interface RechargeModel {
    void requestPay(String payType, String payWay, String amount);
}
