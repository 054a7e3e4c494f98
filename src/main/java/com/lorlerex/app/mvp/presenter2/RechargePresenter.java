/*
 * Checks that a recharge amount was chosen, then asks the like-named model in the presenter
 * package to create the order. The model calls back through RechargeResultView. This presenter
 * then stops the progress dialog and starts Alipay or WeChat pay on the TextInputView, or toasts
 * the error.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.lorlerex.app.mvp.view.TextInputView;
import com.lorlerex.app.mvp.view2.RechargeResultView;

public class RechargePresenter extends BasePresenter<TextInputView> implements RechargeResultView{
    private TextInputView view;
    private com.lorlerex.app.mvp.presenter.RechargePresenter rechargeModel;

    public RechargePresenter(TextInputView view){
        this.view = view;
        rechargeModel = new com.lorlerex.app.mvp.presenter.RechargePresenter(this);
    }

    @Override
    public void onRechargeError(String message) {
        view.showToast(message);
        view.stopProgressDialog();
    }

    public void submitRecharge(String amount,String type){
        // Only emptiness is checked; amount and type are passed on as given.
        if(TextUtils.isEmpty(amount)) {
            view.showToast("请选择充值金额");
        } else {
            view.startProgressDialog("");
            rechargeModel.recharge(amount,type);
        }
    }

    /**
     * The trade number goes to startAlipay, while onPrepayCreated passes the prepay id to startWechatPay.
     */
    @Override
    public void onOrderCreated(String message) {
        view.stopProgressDialog();
        view.startAlipay(message);
    }

    @Override
    public void onPrepayCreated(String message) {
        view.stopProgressDialog();
        view.startWechatPay(message);
    }
}
