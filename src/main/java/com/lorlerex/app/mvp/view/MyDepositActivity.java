/*
 * Deposit page that serves as the view for a DepositPresenter. The presenter loads the deposit on
 * each onStart and on error refresh. It answers with showDeposit, which gives the data-bound
 * layout a DepositDisplay, and with one of the show*Views methods, which pick the visible rows and
 * buttons. Paying goes through a PayPopupWindow whose button calls payDeposit. isAliSelected and
 * isWeixinSelected expose the popup's choice, and startAlipay or startWechatPay begin the payment.
 * The activity registers as BaseApplication's WeChat Pay listener in onCreate and releases it in
 * onDestroy.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.binding.MyDepositBinding;
import com.lorlerex.app.mvp.deposit.DepositDisplay;
import com.lorlerex.app.mvp.presenter2.DepositPresenter;
import com.lorlerex.app.mvp.presenter2.MultiClickListener;
import com.lorlerex.app.payment.PayHandler;
import com.lorlerex.app.payment.PaymentManager;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.PayPopupWindow;
import com.lorlerex.app.wxapi.WechatPayListener;

public class MyDepositActivity extends BaseTitleErrorViewActivity
        implements OrderView, WechatPayListener {

    /**
     * Null until the first showPayPopup; until then both selection checks return false.
     */
    private PayPopupWindow payPopupWindow;

    /**
     * Set in onCreate. Every show*Views method dereferences it, so they depend on onCreate having
     * run.
     */
    private MyDepositBinding binding;

    @Override
    public void showPaidAndAuthedViews() {
        AppUtils.showViews(binding.depositValue, binding.balanceText,
                binding.separator2, binding.separator3, binding.rechargeButton);
        AppUtils.hideViews(binding.depositHint, binding.titleText, binding.separator1,
                binding.helpButton, binding.detailText, binding.withdrawButton);
    }

    @Override
    public void showDeposit(DepositDisplay display) {
        binding.setViewModel(display);
    }

    @Override
    public void startAlipay(CharSequence outTradeNo, String amount) {
        // PayHandler receives the Alipay result for this activity. The trade number is passed as
        // plain text via String.valueOf.
        PaymentManager.getInstance().startAlipayWithHandler(this, String.valueOf(outTradeNo),
                amount, 3, new PayHandler(this));
    }

    @Override
    public void showPayPopup(String title) {
        // A new popup is created on every call. isAliSelected and isWeixinSelected read the
        // selection of the most recent one.
        payPopupWindow = new PayPopupWindow(this);
        payPopupWindow.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DepositPresenter) getPresenter()).payDeposit();
            }
        });
        payPopupWindow.setTitle(title);
        payPopupWindow.showAtAnchor(getWindow().getDecorView());
    }

    @Override
    public void showFreeDepositViews() {
        AppUtils.hideViews(binding.depositHint, binding.depositValue, binding.balanceText,
                binding.titleText, binding.separator1, binding.separator2, binding.separator3,
                binding.helpButton, binding.rechargeButton, binding.detailText, binding.withdrawButton);

    }

    @Override
    public void startWechatPay(String prepayId) {
        // Only the prepay id is passed here; the outcome comes back through the WechatPayListener
        // registered in onCreate.
        PaymentManager.getInstance().startWechatPay(this, prepayId);
    }

    @Override
    public void showAuthDoneViews() {
        AppUtils.showViews(binding.titleText, binding.separator2, binding.separator3, binding.balanceText,
                binding.depositValue, binding.rechargeButton, binding.depositValue);
        AppUtils.hideViews(binding.separator1, binding.helpButton, binding.detailText, binding.withdrawButton);
    }

    @Override
    public void showDepositTips(String timeRange) {
        // The time range given by the presenter is shown as the dialog's text.
        DialogUtil.showTipsDialog(this, timeRange);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void showUnpaidViews() {
        AppUtils.showViews(binding.titleText, binding.withdrawButton,
                binding.detailText, binding.balanceText);
        AppUtils.hideViews(binding.depositHint, binding.separator1,
                binding.helpButton, binding.separator1, binding.helpButton,
                binding.separator2, binding.separator3, binding.depositValue);
        // INVISIBLE rather than hidden through AppUtils, so the recharge button keeps its space in
        // the layout.
        binding.rechargeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPaidNoAuthViews() {
        AppUtils.showViews(binding.depositValue, binding.balanceText,
                binding.titleText, binding.separator2, binding.separator3, binding.rechargeButton);
        AppUtils.hideViews(binding.depositHint, binding.detailText, binding.withdrawButton,
                binding.separator1, binding.helpButton);
    }

    @Override
    public void openCreditAuth() {
        moveToActivity(CreditAuthActivity.class);
    }

    @Override
    public void showRefundConfirmDialog() {
        // Confirming the dialog calls refreshDeposit on the presenter.
        DialogUtil.showConfirmDialog(this, "您确认要退押金吗？无押金的情况下，将无法租车。", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog matrialJsDialog, DialogAction which) {
                ((DepositPresenter) getPresenter()).refreshDeposit();
            }
        });
    }

    @Override
    public void onPaySuccess() {
        // Passes true, so every success reported here reloads the deposit.
        paySuccessAction(true);
    }

    @Override
    public boolean isAliSelected() {
        return payPopupWindow != null ? payPopupWindow.isAliSelected() : false;
    }

    @Override
    public boolean isWeixinSelected() {
        return payPopupWindow != null ? payPopupWindow.isWeixinSelected() : false;
    }

    @Override
    public void openDepositDetail() {
        moveToActivity(DepositDetailListActivity.class);
    }

    @Override
    public void openCreditAuthReset() {
        CreditAuthActivity.start(this,true);
    }

    @Override
    protected void onErrorRefresh() {
        ((DepositPresenter) getPresenter()).loadDeposit();
    }

    protected DepositPresenter newPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        // Bound before any presenter callback can reach the show*Views methods, which all use
        // binding.
        binding = (MyDepositBinding) android.databinding.DataBindingUtil.bind(getContentView());
        binding.setPresenter((MultiClickListener) getPresenter());

        ButterKnife.bind(this);
        setMidTitle("我的押金");
        setRightTitle("明细");

        // The actual load starts in onStart, which runs after onCreate, so the loading view covers
        // the page until the presenter answers.
        showLoadingView();

        // Paired with releaseWechatPayListener in onDestroy.
        BaseApplication.getInstance().setWechatPayListener(this);

        // The right title button opens the refund page through the presenter.
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DepositPresenter) getPresenter()).showRefundPage();
            }
        });
    }

    @Override
    protected void onStart() {
        // Reloads on every start, so returning from the credit auth or detail pages shows fresh
        // deposit data.
        super.onStart();
        ((DepositPresenter) getPresenter()).loadDeposit();
    }

    @Override
    public void paySuccessAction(boolean isWechatPay) {
        super.paySuccessAction(isWechatPay);

        // Only calls with isWechatPay true reload the deposit; onPaySuccess always passes true.
        if (isWechatPay) {
            ((DepositPresenter) getPresenter()).loadDeposit();
        }

        // Sent after every success, whichever payment method was used.
        MessageManager.getInstance().notify(Message.Type.REFRESH_USERINFO_IN_MAIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().releaseWechatPayListener(this);
    }
}
