/*
 * View side of a credit payment: it receives a result, a cancel, and BaseView's request hooks.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.view2.BaseView;

public interface CreditPaymentCallback extends BaseView {
    void onPaymentResult(PaymentResultData data);

    void onPayCancel();
}
