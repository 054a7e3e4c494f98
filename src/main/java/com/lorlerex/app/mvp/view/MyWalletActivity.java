/*
 * Shows the wallet balance. onCreate first shows the balance cached in the user info, when that
 * exists, then asks the AccountPresenter to load it. showBalance writes the loaded value back to
 * the cached user info, the TextView and shared preferences under "user_balance". The recharge
 * button goes to the presenter, and openRecharge starts RechargeActivity for a result; an OK
 * result reloads the balance. The right title button opens the wallet detail list.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.click.DebouncedClickListener;
import com.lorlerex.app.mvp.presenter2.AccountPresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;

public class MyWalletActivity extends BaseTitleActivity
        implements SimpleInputView {


    @BindView(R.id.balance_textView)
    TextView balanceTextView;


    protected AccountPresenter newPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void openRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void showBalance(String balance) {
        BaseApplication.getInstance().getUserInfoData().getBalanceMode().setBalance(balance);
        // The value is shown as given after a "¥ " prefix, so "12.50" appears as "¥ 12.50".
        balanceTextView.setText("¥ " + balance);
        SharedPreferenceUtils.put(this, "user_balance", balance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the result and the code must match, so a cancelled recharge leaves the shown
        // balance unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ((AccountPresenter) getPresenter()).loadBalance();
        }
    }

    @OnClick(R.id.recharge_button)
    public void onClick() {
        ((AccountPresenter) getPresenter()).onRechargeClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        setMidTitle("我的钱包");
        // The cached balance is shown only when user info exists; the presenter's load then
        // supplies a fresh value through showBalance.
        if (BaseApplication.getInstance().getUserInfoData() != null) {
            balanceTextView.setText("¥ " + BaseApplication.getInstance().getUserInfoData().getBalanceMode().getBalance());
        }
        ((AccountPresenter) getPresenter()).loadBalance();

        setRightTitle("明细");
        setRightButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                moveToActivity(WalletDetailListActivity.class);
            }
        });
    }

}
