/*
 * Lets the user pick one recharge amount from up to four buttons and a payment channel, then
 * passes both to RechargePresenter. The amounts come from the recharge rules in the application's
 * user info; the first rule is preselected, and each button click copies its rule into
 * selectedRule. The channel is read from whichever of the WeChat and Alipay icons is selected, and
 * the presenter calls back into startWechatPay or startAlipay. Success arrives through
 * paySuccessAction or through onPaySuccess of the WeChat pay listener registered in onCreate and
 * released in onDestroy; both set RESULT_OK and close the screen.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.RechargePresenter;
import com.lorlerex.app.payment.PayHandler;
import com.lorlerex.app.payment.PaymentManager;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.click.DebouncedClickListener;
import com.lorlerex.app.wxapi.WechatPayListener;

public class RechargeActivity extends BaseTitleActivity implements View.OnClickListener,
        TextInputView, WechatPayListener {

    // TextView
    @BindView(R.id.recharge_explain_textView)
    TextView rechargeExplainTextView;
    // ImageView
    @BindView(R.id.wechat_ImageView)
    ImageView wechatImageView;
    @BindView(R.id.alipay_ImageView)
    ImageView alipayImageView;
    // RelativeLayout
    @BindView(R.id.hide_wechat_tag_relative)
    RelativeLayout mHideWechatTagRelative;
    // Button
    @BindView(R.id.recharge_button_one)
    Button rechargeButtonOne;
    @BindView(R.id.recharge_button_two)
    Button rechargeButtonTwo;
    @BindView(R.id.recharge_button_three)
    Button rechargeButtonThree;
    @BindView(R.id.recharge_button_four)
    Button rechargeButtonFour;
    @BindView(R.id.pay_button)
    Button payButton;

    /**
     * The amount button that is currently highlighted; the selection logic keeps exactly one
     * highlighted by clearing it before marking another.
     */
    private Button selectedButton;
    /**
     * The rule text of the highlighted button; the pay button submits it and startAlipay passes it
     * on.
     */
    private String selectedRule = "";
    private String payExtra = "";
    /**
     * Filled in initRechargeButtons from the user info; index i belongs to button i + 1.
     */
    private String[] rechargeRules;

    private RechargePresenter presenter;

    /**
     * Keeps the presenter in a field because the pay button calls it directly.
     */
    protected BasePresenter buildPresenter() {
        presenter = new RechargePresenter(this);
        return presenter;
    }

    @Override
    protected Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void startWechatPay(String prepayId) {
        PaymentManager.getInstance().startWechatPay(this, prepayId);
    }

    @Override
    public void startAlipay(String outTradeNo) {
        // Alipay results come back through a PayHandler bound to this activity, not through the
        // WeChat listener.
        PaymentManager.getInstance().startAlipayWithHandler(this, outTradeNo, selectedRule, 2, new PayHandler(RechargeActivity.this));
    }

    @Override
    public void paySuccessAction(boolean isSuccess) {// 支付成功的动作
        showToast("");
        // RESULT_OK tells the calling screen that the recharge went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPaySuccess() {
        showToast("");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.recharge_button_one, R.id.recharge_button_two, R.id.recharge_button_three, R.id.recharge_button_four, R.id.recharge_explain_textView, R.id.alipay_layout_view, R.id.wechat_layout_view, R.id.hide_wechat_tag_relative})
    @Override
    public void onClick(View view) {
        // Each amount branch assumes selectedButton is set and that rechargeRules has an entry at
        // its index.
        switch (view.getId()) {
            case R.id.recharge_button_one:
                selectedButton.setSelected(false);
                rechargeButtonOne.setSelected(true);
                selectedButton = rechargeButtonOne;
                selectedRule = rechargeRules[0];
                break;
            case R.id.recharge_button_two:
                selectedButton.setSelected(false);
                rechargeButtonTwo.setSelected(true);
                selectedButton = rechargeButtonTwo;
                selectedRule = rechargeRules[1];
                break;
            case R.id.recharge_button_three:
                selectedButton.setSelected(false);
                rechargeButtonThree.setSelected(true);
                selectedButton = rechargeButtonThree;
                selectedRule = rechargeRules[2];
                break;
            case R.id.recharge_button_four:
                selectedButton.setSelected(false);
                rechargeButtonFour.setSelected(true);
                selectedButton = rechargeButtonFour;
                selectedRule = rechargeRules[3];
                break;
            case R.id.alipay_layout_view:
                payExtra = "";
                // The two channel icons are always flipped together, so wechatImageView.isSelected
                // alone decides the pay type.
                alipayImageView.setSelected(true);
                wechatImageView.setSelected(false);
                break;
            case R.id.wechat_layout_view:
                payExtra = "";
                alipayImageView.setSelected(false);
                wechatImageView.setSelected(true);
                break;
            case R.id.hide_wechat_tag_relative://wechat layout
                // Hides the tag layout once it is tapped; nothing shown here brings it back.
                mHideWechatTagRelative.setVisibility(View.GONE);
                break;
            case R.id.recharge_explain_textView:
                DialogUtil.showTipsDialog(this, "钱包充值后仅作租车费用，不可退款哦");
                break;
            default:
                break;
        }
    }

    /**
     * 改变充值按钮的状态、充值金额的显示
     */
    private void initRechargeButtons() {
        rechargeRules = BaseApplication.getInstance().getUserInfoData().getBalanceMode().getRechargeRulesList();
        // Only the first rule becomes the default, so with an empty rules array nothing is
        // selected and selectedRule stays empty.
        if (rechargeRules.length > 0) {
            rechargeButtonOne.setText(rechargeRules[0] + "");
            rechargeButtonOne.setVisibility(View.VISIBLE);
            if (selectedButton != null) {
                selectedButton.setSelected(false);
            }
            rechargeButtonOne.setSelected(true);
            selectedButton = rechargeButtonOne;
            selectedRule = rechargeRules[0];
        }
        // Buttons two to four are shown only when their rule exists; for example, two rules show
        // only buttons one and two.
        if (rechargeRules.length > 1) {
            rechargeButtonTwo.setText(rechargeRules[1] + "");
            rechargeButtonTwo.setVisibility(View.VISIBLE);
        }
        if (rechargeRules.length > 2) {
            rechargeButtonThree.setText(rechargeRules[2] + "");
            rechargeButtonThree.setVisibility(View.VISIBLE);
        }
        if (rechargeRules.length > 3) {
            rechargeButtonFour.setText(rechargeRules[3] + "");
            rechargeButtonFour.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default pay type picks between two layouts, and ButterKnife binds afterwards, so
        // both layouts must contain every bound id.
        if (ConfigUtils.getInstance().isWeixinDefaultPayType()) {
            setContentView(R.layout.activity_recharge_weixin);
            payExtra = "";
        } else {
            setContentView(R.layout.activity_recharge_ali);
            payExtra = "";
        }

        ButterKnife.bind(this);
        setMidTitle("");

        // Registered after binding so WeChat results can reach onPaySuccess; onDestroy releases
        // it.
        BaseApplication.getInstance().setWechatPayListener(this);

        initViews();
    }

    public void initViews() {
        // Runs first so that selectedButton and selectedRule hold the default rule before the pay
        // button can be tapped.
        initRechargeButtons();

        rechargeExplainTextView = (TextView) findViewById(R.id.recharge_explain_textView);
        // Underlines the explanation text and turns on anti-aliasing.
        rechargeExplainTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rechargeExplainTextView.getPaint().setAntiAlias(true);
        rechargeExplainTextView.setOnClickListener(this);


        // The starting channel matches the layout chosen in onCreate.
        if (ConfigUtils.getInstance().isWeixinDefaultPayType()) {
            wechatImageView.setSelected(true);
        } else {
            alipayImageView.setSelected(true);
        }

        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The pay type is chosen from the WeChat icon's selected state; any other state
                // means Alipay.
                presenter.submitRecharge(selectedRule, wechatImageView.isSelected() ? AppConstant.PayType.WEIXIN : AppConstant.PayType.ALI);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application-wide listener once the screen is destroyed.
        BaseApplication.getInstance().releaseWechatPayListener(this);
    }
}
