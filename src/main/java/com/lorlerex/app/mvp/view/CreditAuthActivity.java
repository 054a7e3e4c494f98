/*
 * Shows the user's credit authorisation screen and drives it through a presenter that calls back
 * into this view. onCreate binds the layout and wires it to the presenter. It then reads the reset
 * flag from the launching intent, shows a loading view and asks the presenter for the current
 * status. From there the presenter may show the status, open the confirm dialog, open the Zhima
 * web page, show the payment popup or start WeChat or Alipay payment. Payment success, a pay-popup
 * click, error refresh and bus messages each lead back into presenter calls such as
 * refreshAuthStatus. Leaving the page always sends AUTH_RETURN on the message bus first.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.binding.CreditAuthBinding;
import com.lorlerex.app.mvp.bean.CreditAuthStatusData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter2.CreditAuthActionListener;
import com.lorlerex.app.mvp.presenter2.CreditAuthPresenter;
import com.lorlerex.app.payment.PayHandler;
import com.lorlerex.app.payment.PaymentManager;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.PayPopupWindow;
import com.lorlerex.app.views.SoftKeyBoardStatusView;
import com.lorlerex.app.wxapi.WechatPayListener;

public class CreditAuthActivity extends BaseTitleErrorViewActivity implements CreditAuthView, WechatPayListener {
    private CreditAuthBinding binding;
    private boolean isReset = false;
    private PayPopupWindow payPopup;

    /**
     * Passes the reset choice as the "is_reset" extra, which readResetFlag reads back in onCreate.
     */
    public static void start(Activity context, boolean isReset) {
        Intent intent = new Intent();
        intent.setClass(context, CreditAuthActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("is_reset", isReset);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Falls back to false when the intent or the extra is missing, so a plain launch requests a
     * normal, non-reset authorisation.
     */
    private void readResetFlag() {
        if (getIntent() != null) {
            isReset = getIntent().getBooleanExtra("is_reset", false);
        }
    }

    private void initViews() {
        // Registers this activity for WeChat payment callbacks (onPaySuccess); onDestroy releases
        // it so the application does not keep a finished activity.
        BaseApplication.getInstance().setWechatPayListener(this);
        binding.moneyView.setContentTextSize(DensityUtils.dp2px(this, 40));
        binding.moneyView.setMoneyTagTextSize(DensityUtils.dp2px(this, 20));
        binding.secondInputView.setQuickDelDrawable(AppUtils.getDrawable(R.mipmap.icon_reset_black));
        binding.firstInputView.setQuickDelDrawable(AppUtils.getDrawable(R.mipmap.icon_reset_black));
        binding.keyboardStatusView.setSoftKeyBoardListener(new SoftKeyBoardStatusView.KeyBoardStatusListener() {
            @Override
            public void onKeyBoardShow(boolean isShowing, int keyBoardHeight) {
                // When the show callback reports isShowing as false, the tips view's bottom margin
                // is set to the keyboard height, keeping its other margins. Either way the scroll
                // view then moves down by that height.
                if (!isShowing) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bottomTipsView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                            layoutParams.rightMargin, keyBoardHeight);
                    binding.bottomTipsView.setLayoutParams(layoutParams);
                }
                binding.scrollView.smoothScrollBy(0, keyBoardHeight);
            }

            @Override
            public void onKeyBoardHide(boolean isShowing, int keyBoardHeight) {
                // Resets only the bottom margin to 0, undoing the margin set in onKeyBoardShow.
                if (!isShowing) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bottomTipsView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                            layoutParams.rightMargin, 0);
                    binding.bottomTipsView.setLayoutParams(layoutParams);
                }
            }
        });
        getTitleView().setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button posts the same AUTH_RETURN message as onBackPressed, so
                // listeners hear about the exit whichever way the user leaves.
                MessageManager.getInstance().notify(Message.Type.AUTH_RETURN);
                finish();
            }
        });

    }

    /**
     * Every getPresenter() cast in this class assumes a CreditAuthPresenter, so this must keep
     * returning that type.
     */
    protected CreditAuthPresenter newPresenter() {
        return new CreditAuthPresenter(this);
    }

    @Override
    public void showCreditStatus(CreditAuthStatusData data) {
        binding.setStatus(data);
        binding.authStatusView.setStatus(data.getStatus());
        // Copies the new status into the user info cached in BaseApplication and stores it back,
        // so other screens reading that object see the updated auth status; a cached user info is
        // assumed present.
        UserInfoData userInfoData = BaseApplication.getInstance().getUserInfoData();
        userInfoData.setAuthStatus(data.getStatus());
        BaseApplication.getInstance().setUserInfoData(userInfoData);
        setMidTitle(data.getTitle());
    }

    @Override
    public void startWechatPay(String prepayId) {
        PaymentManager.getInstance().startWechatPay(CreditAuthActivity.this, prepayId);
    }

    @Override
    public void startAlipay(String outTradeNo, String money) {
        PayHandler handler = new PayHandler(this);
        PaymentManager.getInstance().startAlipayWithHandler(
                CreditAuthActivity.this, String.valueOf(outTradeNo), money,
                3, handler);
    }

    /**
     * Checks the inputs in order: the second input must be non-empty, then the first, then the
     * first must pass AppUtils.isIdentityCardValid. The first failure shows a toast and returns
     * without opening the dialog.
     */
    @Override
    public void showAuthConfirmDialog() {
        if (TextUtils.isEmpty(binding.getSecondInputText())) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(binding.getFirstInputText())) {
            showToast("身份证号不能为空");
            return;
        }

        if (!AppUtils.isIdentityCardValid(binding.getFirstInputText())) {
            showToast("");
            return;
        }

        MaterialDialog dialog;
        dialog = new MaterialDialog.Builder(this).title("").customView(R.layout.dialog_confirm_before_auth, true).positiveText("").neutralText("")
                .titleColorRes(android.R.color.black).contentColorRes(R.color.color_ff333333).backgroundColorRes(android.R.color.white)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ((CreditAuthPresenter) getPresenter()).submitZhimaAuth(binding.getSecondInputText(), binding.getFirstInputText());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        // The custom view exists only after build(), so the summary fields are filled between
        // build() and show().
        TextView realName = (TextView) dialog.getCustomView().findViewById(R.id.tv_realname);
        TextView identityCard = (TextView) dialog.getCustomView().findViewById(R.id.tv_identity_card);
        realName.setText(binding.getSecondInputText() + "");
        identityCard.setText(binding.getFirstInputText() + "");
        dialog.show();
    }

    @Override
    public void openZhimaWebView(String url) {
        Intent intent = new Intent(this, ZhimaWebViewActivity.class);
        intent.putExtra("webUrl", url);
        startActivity(intent);
    }

    @Override
    public void showPayPopup() {
        // A new popup replaces the field each time, so isAliSelected, isWeixinSelected and
        // getPayType always read the most recent popup.
        payPopup = new PayPopupWindow(this);
        payPopup.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreditAuthPresenter) getPresenter()).startPay();
            }
        });
        payPopup.showAtAnchor(getWindow().getDecorView());
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void openMainPage() {
        moveToActivity(MainActivity.class);
        this.backAction();
    }

    @Override
    public String getPayType() {
        // Alipay wins if both report selected. Before any popup exists both checks are false and
        // the result is an empty string.
        if (isAliSelected())
            return AppConstant.PayType.ALI;
        else if (isWeixinSelected())
            return AppConstant.PayType.WEIXIN;
        else
            return "";
    }

    @Override
    public boolean isAliSelected() {
        return payPopup != null ? payPopup.isAliSelected() : false;
    }

    public boolean isWeixinSelected() {
        return payPopup != null ? payPopup.isWeixinSelected() : false;
    }

    @Override
    public void onPaySuccess() {
        // Entry point for the WeChat listener registered in initViews; it runs the shared success
        // path with the WeChat flag set.
        paySuccessAction(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MessageManager.getInstance().notify(Message.Type.AUTH_RETURN);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must exist before setPresenter and initViews use it, and
        // the reset flag must be read before requestCreditAuth sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_auth);
        ButterKnife.bind(this);
        binding = (CreditAuthBinding) DataBindingUtil.bind(getContentView());
        binding.setPresenter((CreditAuthActionListener) getPresenter());
        readResetFlag();
        initViews();
        showLoadingView();
        ((CreditAuthPresenter) getPresenter()).requestCreditAuth(isReset);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the status view's animations and clears pending keyboard-view messages, then
        // undoes the WeChat listener registration made in initViews.
        binding.authStatusView.stopAnimations();
        binding.keyboardStatusView.clearMessages();
        BaseApplication.getInstance().releaseWechatPayListener(this);
    }

    @Override
    protected void onErrorRefresh() {
        ((CreditAuthPresenter) getPresenter()).refreshAuthStatus();
    }

    @Override
    public void onEvent(Message msg) {
        super.onEvent(msg);
        switch (msg.getType()) {
            case Message.Type.ZHIMA_AUTH_SUCCESS:
                ((CreditAuthPresenter) getPresenter()).refreshAuthStatus();
                break;

            // On Zhima failure a progress dialog is shown, and after 1000 ms the ID-card check is
            // submitted. The inputs are read when the delayed task runs, not when the message
            // arrives.
            case Message.Type.ZHIMA_AUTH_FAIL:
                startProgressDialog("公安认证中，请稍等");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((CreditAuthPresenter) getPresenter()).submitIdCardAuth(binding.getSecondInputText(), binding.getFirstInputText());
                    }
                }, 1000);
        }
    }

    @Override
    public void paySuccessAction(boolean isWechatPay) {
        // Both payment routes end here: after the base handling, a loading view covers the page
        // while the presenter refreshes the auth status.
        super.paySuccessAction(isWechatPay);
        showLoadingView();
        ((CreditAuthPresenter) getPresenter()).refreshAuthStatus();
    }

}
