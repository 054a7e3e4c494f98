/*
 * Drives the account actions of an input screen through the view from getIView. A recharge tap
 * either opens recharge or asks the user to log in again. A balance load checks the network and
 * then the login before asking accountModel to fetch, and the fetched balance comes back through
 * onBalanceLoaded. That method passes the balance on only while a view is attached.
 */
package com.lorlerex.app.mvp.presenter2;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.AccountBalancePresenter;
import com.lorlerex.app.mvp.view.SimpleInputView;
import com.lorlerex.app.mvp.view2.ToastView;

public class AccountPresenter extends BasePresenter<SimpleInputView>
        implements ToastView {

    /**
     * Created with this presenter as its callback, so the balance it fetches arrives in
     * onBalanceLoaded.
     */
    private AccountBalancePresenter accountModel;

    public AccountPresenter() {
        accountModel = new AccountBalancePresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void onRechargeClick() {
        if (getIView().isLogin()) {
            getIView().openRecharge();
        } else if (!getIView().isLogin()) {
            getIView().loginAgain();
        }
    }

    @Override
    public void onBalanceLoaded(String balance) {
        if (getIView() != null) {
            getIView().showBalance(balance);
        }
    }

    /**
     * Network is checked before login, so an offline user gets a toast and is never sent to the
     * login step.
     */
    public void loadBalance() {
        if (!getIView().isNetworkConnected()) {
            getIView().showToast("网络不可以用");
            return;
        }
        if (getIView().isLogin()) {
            accountModel.fetchAccountBalance();
        } else if (!getIView().isLogin()) {
            getIView().loginAgain();
        }
    }
}
