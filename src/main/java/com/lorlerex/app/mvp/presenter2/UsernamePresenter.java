/*
 * Validates a new user name from a TokenView. With a network connection, it sends the name to a
 * UserNamePresenter, which reports back through RechargeView. Success toasts and notifies the
 * view, an expired login calls loginAgain, and other errors are toasted. Every callback stops the
 * progress dialog that changeUsername started.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.lorlerex.app.mvp.presenter.UserNamePresenter;
import com.lorlerex.app.mvp.view.TokenView;
import com.lorlerex.app.mvp.view2.RechargeView;

public class UsernamePresenter extends BasePresenter<TokenView> implements RechargeView {
    private TokenView view;
    private UserNamePresenter usernameModel;

    public UsernamePresenter(TokenView view) {
        this.view = view;
        usernameModel = new UserNamePresenter(this);
    }

    @Override
    public void onLoginExpired() {
        view.stopProgressDialog();
        view.loginAgain();
    }

    @Override
    public void onError(String message) {
        view.stopProgressDialog();
        view.showToast(message);
    }

    @Override
    public void onUsernameChanged() {
        view.stopProgressDialog();
        view.showToast("用户名修改成功");
        view.onUserNameChanged();
    }

    /**
     * Accepts 1 to 16 characters from getUserName, so a 17-character value gets the length toast.
     * Without a network connection nothing happens and no message is shown.
     */
    public void changeUsername() {
        // length counts Java chars, so a character outside the Basic Multilingual Plane counts as
        // two toward the limit.
        if (TextUtils.isEmpty(view.getUserName())) {
            view.showToast("用户名不能为空");
        } else if (view.getUserName().length() > 16) {
            view.showToast("用户名不能超过16位");
        } else {
            if (view.isNetworkConnected()) {
                view.startProgressDialog("");
                usernameModel.updateUserName(view.getUserName());
            }
        }
    }
}
