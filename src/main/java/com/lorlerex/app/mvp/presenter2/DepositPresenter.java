/*
 * Drives a deposit screen on an OrderView. One model loads the deposit info, and the presenter
 * picks a display item and a button set from the payment and authentication state. It also writes
 * a matching auth status into the application's user info. A second model pays or refunds: a
 * payment result starts Alipay or WeChat pay, and a refund reloads the deposit. depositInfo is set
 * only in onDepositLoaded and is read by the click handlers and the payment steps, which show a
 * null toast while it is missing.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.mvp.bean.PaymentResultData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.deposit.AuthDoneDepositItem;
import com.lorlerex.app.mvp.deposit.DepositWaiverItem;
import com.lorlerex.app.mvp.deposit.FreeDepositItem;
import com.lorlerex.app.mvp.deposit.PaidDepositDetailItem;
import com.lorlerex.app.mvp.deposit.PaidDepositItem;
import com.lorlerex.app.mvp.presenter.DepositModel;
import com.lorlerex.app.mvp.presenter.DepositPaymentModel;
import com.lorlerex.app.mvp.presenter.RechargePresenter2;
import com.lorlerex.app.mvp.view.OrderView;
import com.lorlerex.app.mvp.view2.DepositView;
import com.lorlerex.app.mvp.view2.PaymentView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

public class DepositPresenter extends BasePresenter<OrderView> implements DepositView, PaymentView, MultiClickListener {
    private OrderView view;
    private DepositModel depositModel;
    private DepositPaymentModel depositUpdateModel;
    /**
     * Holds the last loaded deposit and stays null until the first onDepositLoaded.
     * getDepositAmount dereferences it without a check, so callers test it first.
     */
    private DepositInfoModel depositInfo;

    public DepositPresenter(OrderView view) {
        this.view = view;
        // The fully qualified class is the like-named model in the presenter package, with this
        // instance as its DepositView callback. The update model reports to PaymentView.
        depositModel = new com.lorlerex.app.mvp.presenter.DepositPresenter(this);
        depositUpdateModel = new RechargePresenter2(this);
    }

    @Override
    public void onFirstClick(View v) {
        view.openCreditAuth();
    }

    @Override
    public void onSecondClick(View v) {
        if (depositInfo == null) {
            view.showNullToast();
        } else {
            // The popup gets the full-payment label with getDepositMax only when there is neither
            // a paid deposit nor authentication. Every other state gets an empty string.
            String text = depositInfo != null && depositInfo.hasNoPayDepositAndNoAuth()?"不认证，全额缴纳¥" + depositInfo.getDepositMax():"";
            view.showPayPopup(text);
        }

    }

    @Override
    public void onThirdClick(View v) {
        view.showRefundConfirmDialog();
    }

    @Override
    public void onFourthClick(View v) {
        if(depositInfo == null) {
            view.showNullToast();
        } else {
            view.showDepositTips(depositInfo.getTips());
        }
    }

    @Override
    public void onFifthClick(View v) {
        view.openCreditAuthReset();
    }

    @Override
    public void onDepositLoaded(DepositInfoModel data) {
        // Stored before the branching so that later clicks and payDeposit see the new data.
        depositInfo = data;
        view.showContentView();
        UserInfoData userInfoData = BaseApplication.getInstance().getUserInfoData();
        // The four checks run in this order and only the first match applies. If none matches,
        // nothing is shown, yet the user info is still written back unchanged.
        if (data.hasPayDepositAndAuth()) {
            view.showDeposit(new PaidDepositItem(data));
            view.showPaidAndAuthedViews();
            userInfoData.setAuthStatus(AppConstant.OpenStatus.OPEN);
        } else if (data.hasNoPayDepositAndAuth()) {
            // With authentication but no paid deposit, the free-deposit case counts as OPEN, and
            // any other case waits for payment.
            if (data.hasNoPayDepositAndFree()) {
                view.showDeposit(new FreeDepositItem(data));
                view.showFreeDepositViews();
                userInfoData.setAuthStatus(AppConstant.OpenStatus.OPEN);
            } else {
                view.showDeposit(new AuthDoneDepositItem(data));
                view.showAuthDoneViews();
                userInfoData.setAuthStatus(AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS);
            }
        } else if (data.hasNoPayDepositAndNoAuth()) {
            view.showDeposit(new DepositWaiverItem(data));
            view.showUnpaidViews();
            userInfoData.setAuthStatus(AppConstant.OpenStatus.WAIT_AUTH);
        } else if (data.hasPayDepositAndNoAuth()) {
            view.showDeposit(new PaidDepositDetailItem(data));
            view.showPaidNoAuthViews();
            userInfoData.setAuthStatus(AppConstant.OpenStatus.OPEN_SKIP_AUTH);
        }
        BaseApplication.getInstance().setUserInfoData(userInfoData);
    }

    /**
     * Message REFRESH_USERINFO_IN_MAIN is broadcast and the deposit is reloaded, so the view shows the post-refund state.
     */
    @Override
    public void onRefundSuccess() {
        view.stopProgressDialog();
        view.showToast("押金退还成功");
        MessageManager.getInstance().notify(Message.Type.REFRESH_USERINFO_IN_MAIN);
        loadDeposit();
    }

    public void loadDeposit() {
        view.startProgressDialog();
        depositModel.loadDepositInfo();
    }

    public void showRefundPage() {
        view.openDepositDetail();
    }

    /**
     * Passes "2", the pay type and the computed amount to recharge on the update model.
     */
    public void payDeposit() {
        if (depositInfo == null) {
            view.showNullToast();
        } else {
            view.startProgressDialog();
            depositUpdateModel.recharge("2", getPayType(), getDepositAmount());
        }
    }

    /**
     * Returns "200" when Alipay is selected and "100" when WeChat is selected; Alipay wins if both
     * hold. Otherwise it returns an empty string.
     */
    private String getPayType() {
        return view.isAliSelected() ? AppConstant.PayType.ALI : view.isWeixinSelected() ? AppConstant.PayType.WEIXIN : "";
    }

    public void refreshDeposit() {
        view.startProgressDialog();
        // Sends a refund request through the update model. Success arrives in onRefundSuccess,
        // which reloads the deposit.
        depositUpdateModel.refundDeposit();
    }

    private String getDepositAmount() {
        // With neither a payment nor authentication, the full getDepositMax is charged; every
        // other state uses getDepositNeed.
        return depositInfo.hasNoPayDepositAndNoAuth() ? depositInfo.getDepositMax() : depositInfo.getDepositNeed();
    }

    /**
     * Nothing proceeds when checkDepositAmount reports an empty amount. Otherwise the Alipay
     * path uses the trade number, and the other path needs a non-null WechatDto for its prepay id.
     */
    @Override
    public void onPaymentResult(PaymentResultData data) {
        view.stopProgressDialog();
        // checkDepositAmount returns true after showing its toast, so payment starts only when it
        // returns false. The check tests getDepositNeed even where the amount sent is
        // getDepositMax.
        if(!checkDepositAmount()) {
            // The selection is read at result time, and anything other than Alipay, including no
            // selection, takes the WeChat path.
            if (view.isAliSelected()) {
                view.startAlipay(data.getOutTradNo(), getDepositAmount());
            } else if (data.getWechatDto() == null) {
                view.showToast("WechatDto不能为空");
            } else {
                view.startWechatPay(data.getWechatDto().getPrepayId());
            }
        }
    }

    private boolean checkDepositAmount() {
        boolean toastEmpty = false;
        // A null depositInfo and an empty getDepositNeed both count as an empty amount.
        if (depositInfo == null || AppUtils.isEmpty(depositInfo.getDepositNeed())) {
            view.showToast("金额不能为空");
            toastEmpty = true;
        }
        return toastEmpty;
    }

    @Override
    public void onDepositError(String message) {
        // A load or payment error replaces the content with the error view.
        view.stopProgressDialog();
        view.showErrorView(message);
    }
}
