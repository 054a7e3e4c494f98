/*
 * Runs the credit authorization flow. It loads the account's auth status through
 * CreditAuthModelImpl and caches it in creditAuthStatus, and that cached status decides what the
 * action button, the tip and the payment do. Payment goes through RechargeModelImpl, and the
 * view's selection then picks Alipay or WeChat Pay for the result. Both models receive this
 * presenter as their callback, so their results arrive in its on-methods. The view is called
 * through the strong reference given to the constructor, not through the base class's weak
 * reference.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.bean.CreditAuthStatusData;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.callback.CreditAuthSuccessCallback;
import com.lorlerex.app.mvp.callback.CreditPaymentCallback;
import com.lorlerex.app.mvp.model.CreditAuthModel;
import com.lorlerex.app.mvp.model.CreditAuthModelImpl;
import com.lorlerex.app.mvp.model.RechargeModel;
import com.lorlerex.app.mvp.model.RechargeModelImpl;
import com.lorlerex.app.mvp.view.CreditAuthView;
import com.lorlerex.app.utils.AppUtils;

public class CreditAuthPresenter extends BasePresenter<CreditAuthView> implements CreditAuthSuccessCallback, CreditPaymentCallback, CreditAuthActionListener {

    /**
     * Strong reference used by every method in this class; getIView from the base class is not
     * used here.
     */
    private CreditAuthView view;
    private CreditAuthModel authModel;
    private RechargeModel paymentModel;
    /**
     * Null until the first status load completes; until then the action click, startPay and
     * onPaymentResult show a null toast or an amount error.
     */
    private CreditAuthStatusData creditAuthStatus;

    public CreditAuthPresenter(CreditAuthView view) {
        this.view = view;
        authModel = new CreditAuthModelImpl(this);
        paymentModel = new RechargeModelImpl(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAuthSuccess() {
        view.showToast("公安认证成功");
        // After the identity check succeeds, the status is reloaded without forcing an update.
        refreshAuthStatus();
    }

    @Override
    public void onActionClick(View v) {
        // The status checks run in order: waiting for auth, waiting for payment, opened. A loaded
        // status matching none of them does nothing.
        if(creditAuthStatus == null) {
            view.showNullToast();
        } else {
            if(creditAuthStatus.isWaitAuth()) {
                view.showAuthConfirmDialog();
            } else if(creditAuthStatus.isWaitPay()) {
                view.showPayPopup();
            } else if(creditAuthStatus.isOpenSuccess()) {
                view.openMainPage();
            }
        }
    }

    @Override
    public void onTipClick(View v) {
        // Acts only when a status is loaded, its bottom tips are not "back", and it is in the
        // wait-pay-auth-fail state; it then forces a status reload.
        if(creditAuthStatus != null && !"back".equals(creditAuthStatus.getBottomTips())) {
            if(creditAuthStatus.isWaitPayAuthFail()) {
                view.showLoadingView();
                requestCreditAuth(true);
            }
        }
    }

    @Override
    public void onAuthStatusLoaded(CreditAuthStatusData creditAuthStatus) {
        // Cached before the view is updated, so later clicks and payments use this status.
        this.creditAuthStatus = creditAuthStatus;
        view.stopProgressDialog();
        view.showContentView();
        view.showCreditStatus(creditAuthStatus);
    }

    /**
     * isForceUpdate goes straight to the model. onTipClick passes true; refreshAuthStatus,
     * refreshStatus and onAuthFailed pass false.
     */
    public void requestCreditAuth(boolean isForceUpdate) {
        view.startProgressDialog();
        authModel.loadAccountStatus(isForceUpdate);
    }

    public void refreshAuthStatus() {
        requestCreditAuth(false);
    }

    public void submitIdCardAuth(String creditName, String papersCode) {
        // Unlike submitZhimaAuth, this starts no progress dialog before the request.
        authModel.submitIdCardAuth(creditName, papersCode);
    }

    public void submitZhimaAuth(String creditName, String papersCode) {
        view.startProgressDialog();
        authModel.submitZhimaAuth(creditName, papersCode);
    }

    public void startPay() {
        if(creditAuthStatus == null) {
            view.showNullToast();
        } else {
            view.startProgressDialog();
            // The amount comes from the cached status, so the request uses the money from the last
            // loaded status.
            paymentModel.requestPay("2", view.getPayType(), creditAuthStatus.getMoney());
        }
    }

    @Override
    public void onPaymentResult(PaymentResultData resultData) {
        view.stopProgressDialog();

        // The check uses the cached status, not the result, so an empty amount stops here even
        // when a pay order came back.
        if(creditAuthStatus == null || AppUtils.isEmpty(creditAuthStatus.getMoney())) {
            view.showToast("金额不能为空");
        } else {
            // Alipay gets the out-trade number and the amount. Otherwise WeChat Pay needs the
            // prepay id from the WeChat DTO, and a missing DTO only shows a toast.
            if(view.isAliSelected()) {
                view.startAlipay(resultData.getOutTradNo(), creditAuthStatus.getMoney());
            } else {
                if(resultData.getWechatDto() == null) {
                    view.showToast("");
                } else {
                    view.startWechatPay(resultData.getWechatDto().getPrepayId());
                }
            }
        }
    }


    @Override
    public void refreshStatus() {
        view.showLoadingView();
        requestCreditAuth(false);
    }

    @Override
    public void onError(String responseBody) {
        view.stopProgressDialog();
        view.showErrorView(responseBody);
    }

    @Override
    public void onAuthFailed(String responseBody) {
        // A failed auth shows the server message, then shows the loading view and reloads the
        // status.
        view.showToast(responseBody);
        view.showLoadingView();
        requestCreditAuth(false);
    }

    @Override
    public void onZhimaAuthUrlLoaded(String authUrl) {
        view.stopProgressDialog();
        view.openZhimaWebView(authUrl);
    }

    @Override
    public void onPayCancel() {

    }
}
