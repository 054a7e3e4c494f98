/*
 * Checks the old, new and confirmation password fields of an AccountView in that order. It then
 * asks an AccountPresenter, built with this presenter as its LoginView callback, to change the
 * password. The model answers through onVerifyResult, which toasts and closes the page, or through
 * onError, which toasts and leaves it open.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.view.AccountView;
import com.lorlerex.app.mvp.view2.LoginView;

public class ChangePasswordPresenter extends BasePresenter<AccountView> implements LoginView {
    private AccountView view;
    private AccountPresenter userModel;

    public ChangePasswordPresenter(AccountView view) {
        this.view = view;
        userModel = new AccountPresenter(this);
    }

    @Override
    public void onLoginSuccess(LoginResultData loginData) {

    }

    /**
     * The first failing check shows its toast and stops. The confirmation must equal the new
     * password exactly, because String.equals is case-sensitive.
     */
    public void changePassword() {
        if (TextUtils.isEmpty(view.getOldPassword())) {
            view.showToast("请输入原密码");
        } else if (TextUtils.isEmpty(view.getNewPassword())) {
            view.showToast("请输入新密码");
        } else if (TextUtils.isEmpty(view.getConfirmPassword())) {
            view.showToast("请输入确认密码");
        } else if (!view.getConfirmPassword().equals(view.getNewPassword())) {
            view.showToast("新密码与确认密码不一致");
        } else {
            // The progress dialog opened here is stopped by whichever callback the model fires.
            view.startProgressDialog("");
            userModel.modifyPassword(view.getOldPassword(),view.getNewPassword());
        }
    }

    @Override
    public void onVerifyResult(String message, String tag, String extra) {
        view.stopProgressDialog();
        view.showToast(message);
        view.closePage();
    }

    @Override
    public void onError(String message) {
        view.stopProgressDialog();
        view.showToast(message);
    }
}
