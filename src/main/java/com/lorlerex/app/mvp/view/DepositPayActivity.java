/*
 * Lets the user pay a deposit by WeChat or Alipay and returns the paid amount to the caller. The
 * activity acts as the view for a DepositPresenter: on the first resume it asks the presenter for
 * the deposit, and the presenter hands the amount back through showDepositAmount. Taps on the pay
 * button go to the presenter along with the chosen channel. PayManager then either charges
 * directly or pays an order id. Both success callbacks finish with RESULT_OK and a "deposit"
 * extra.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.pay.PayManager;
import com.lorlerex.app.pay.PayResultCallback;
import com.lorlerex.app.pay.PayType;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.DepositPresenter;
import com.lorlerex.app.views.MoneyTextView;
import com.lorlerex.app.wxapi.WechatPayListener;

public class DepositPayActivity extends BaseActivity implements View.OnClickListener, DepositPayView, WechatPayListener {

    /**
     * Shows the deposit amount; its sizes and spacing are set in initViews.
     */
    private MoneyTextView depositMoneyView;

    private ImageView alipayImageView, wechatImageView;

    // The deposit amount is loaded only on the first resume
    private boolean pendingLoad = true;
    private DepositPresenter presenter;
    /**
     * Stays null until showDepositAmount runs, so a tap on pay before the load completes forwards
     * null.
     */
    private String money;
    /**
     * Defaults to WECHAT to match the WeChat icon that initViews marks as selected; onClick keeps
     * this field and the two icons' selected states in step.
     */
    private int payType = PayType.WECHAT;

    /**
     * Must run after setContentView, since every lookup here reads the inflated activity_deposit
     * layout.
     */
    public void initViews() {
        findViewById(R.id.logo_imageView).setVisibility(View.GONE);
        backImageView = (ImageView) findViewById(R.id.back_imageView);
        backImageView.setBackgroundResource(R.mipmap.icon_arrow_black);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        titleTextView.setText("押金充值");

        depositMoneyView = (MoneyTextView) findViewById(R.id.deposit_money_textView);
        depositMoneyView.setInterval(20);
        depositMoneyView.setContentTextSize(140);
        depositMoneyView.setMoneyTagTextSize(40);

        backImageView.setOnClickListener(this);
        findViewById(R.id.alipay_layout_view).setOnClickListener(this);
        findViewById(R.id.wechat_layout_view).setOnClickListener(this);

        alipayImageView = (ImageView) findViewById(R.id.alipay_ImageView);
        wechatImageView = (ImageView) findViewById(R.id.wechat_ImageView);
        wechatImageView.setSelected(true);
        findViewById(R.id.pay_button).setOnClickListener(this);
    }

    /**
     * Does the same as onDepositSuccess: it returns the loaded amount to the caller under the
     * "deposit" key and closes the page.
     */
    @Override
    public void onPaySuccess() {
        showToast("押金充值成功");
        Intent data = new Intent();
        data.putExtra("deposit", money);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showDepositAmount(String money) {
        this.money = money;
        depositMoneyView.setTextContentAndColor(money, getResources().getColor(R.color.red_yellow));
    }

    @Override
    public void onDepositSuccess() {
        showToast("押金充值成功");
        Intent data = new Intent();
        data.putExtra("deposit", money);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Charges the loaded amount through PayManager, passing this activity to PayResultCallback as
     * the listener.
     */
    @Override
    public void requestPayment(String payType) {
        PayManager.getInstance().payWithCallback(this, payType, money, 2, new PayResultCallback(this));
    }

    @Override
    public void launchPayment(String orderId) {
        PayManager.getInstance().pay(this, orderId);
    }

    /**
     * This is the only place presenter is assigned; onClick and onResume use it without a null
     * check.
     */
    @Override
    protected BasePresenter createPresenter() {
        this.presenter = new DepositPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_layout_view:
                payType = PayType.WECHAT;
                alipayImageView.setSelected(false);
                wechatImageView.setSelected(true);
                break;
            case R.id.alipay_layout_view:
                payType = PayType.ALIPAY;
                alipayImageView.setSelected(true);
                wechatImageView.setSelected(false);
                break;
            case R.id.pay_button:
                // The channel goes to the presenter as the decimal text of the PayType constant,
                // with an empty third argument.
                presenter.requestPay(money, String.valueOf(payType), "");
                break;
            case R.id.back_imageView:
                // Back is routed through the presenter, which may call closePage, rather than
                // finishing here.
                presenter.handleBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        BaseApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each page end pairs with the onPageStart in onResume under the same page name, so the
        // analytics page timing covers only the visible span.
        MobclickAgent.onPageEnd("DepositPayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from a payment app, keep the amount already shown and
        // do not reload it.
        if(pendingLoad) {
            presenter.loadDeposit();
            pendingLoad = false;
        }
        MobclickAgent.onPageStart("DepositPayActivity");
        MobclickAgent.onResume(this);
    }
}
