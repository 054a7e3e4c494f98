/*
 * Adds a payment result and refund success on top of BaseView's callbacks.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.PaymentResultData;

public interface PaymentView extends BaseView {
    void onPaymentResult(PaymentResultData data);

    void onRefundSuccess();
}
