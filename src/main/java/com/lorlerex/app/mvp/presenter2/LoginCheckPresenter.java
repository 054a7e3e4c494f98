/*
 * Lets a ClosableAlertView refresh its user display. It asks an AccountPresenter to reload user
 * info only when the view reports a logged-in user.
 */
package com.lorlerex.app.mvp.presenter2;

import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.view.ClosableAlertView;

public class LoginCheckPresenter extends BasePresenter<ClosableAlertView>{
    private ClosableAlertView view;
    private AccountPresenter userModel;

    public LoginCheckPresenter(ClosableAlertView view) {
        this.view = view;
        userModel = new AccountPresenter();
    }

    public void loadData() {
        view.onUserInfoChanged();
    }

    public void checkLogin() {
        if(view.isLogin()) {
            userModel.loadUserInfo();
        }
    }
}
