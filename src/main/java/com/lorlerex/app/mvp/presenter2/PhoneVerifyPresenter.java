/*
 * Validates a phone number from a LoginFormView, plus the SMS code when the number is being
 * changed. It then asks an AccountPresenter either to send a code or to change the number. The
 * model answers through this presenter's LoginView methods, and onVerifyResult uses the tag to
 * tell the two requests apart. updateSubmitState enables submit only while both fields hold text.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.view.LoginFormView;
import com.lorlerex.app.mvp.view2.LoginView;
import com.lorlerex.app.utils.AppUtils;

public class PhoneVerifyPresenter extends BasePresenter<LoginFormView> implements LoginView {
    private LoginFormView view;
    private AccountPresenter phoneModel;

    public PhoneVerifyPresenter(LoginFormView view) {
        this.view = view;
        phoneModel = new AccountPresenter(this);
    }


    public void sendVerifyCode() {
        if (TextUtils.isEmpty(view.getPhoneNumber())) {
            view.showToast("手机号不能为空");
        } else if (!AppUtils.isValidPhoneCode(view.getPhoneNumber())) {
            view.showToast("手机号码格式错误");
        } else {
            view.startProgressDialog("");
            // The progress dialog started here is stopped by onVerifyResult or onError.
            phoneModel.sendSmsCode(view.getPhoneNumber(),3);
        }
    }

    @Override
    public void onLoginSuccess(LoginResultData loginData) {

    }

    @Override
    public void onVerifyResult(String message, String tag, String extra) {
        view.stopProgressDialog();
        // An empty message shows no toast, but the tag is still handled.
        if( !TextUtils.isEmpty(message)) {
            view.showToast(message);
        }

        // tag must not be null, since contains is called on it. Any tag that includes the
        // substring matches. A code request starts the resend countdown, a phone change notifies
        // the view, and a tag matching neither does nothing further.
        if(tag.contains("valid_code_tag")) {
            view.startCountDown();
        } else if(tag.contains("modify_phone_tag")){

            view.onPhoneChanged();
        }
    }

    public void modifyPhone() {
        if (TextUtils.isEmpty(view.getPhoneNumber())) {
            view.showToast("手机号不能为空");
        } else if (!AppUtils.isValidPhoneCode(view.getPhoneNumber())) {
            view.showToast("手机号码格式错误");
        } else if (TextUtils.isEmpty(view.getSmsCode())) {
            view.showToast("验证码不能为空");
        } else {
            view.startProgressDialog("");
            phoneModel.modifyPhone(view.getPhoneNumber(), view.getSmsCode());
        }
    }

    @Override
    public void onError(String message) {
        view.stopProgressDialog();
        view.showToast(message);
    }

    public void updateSubmitState() {
        // Submit is disabled while either field is empty; the format is not checked here.
        if (TextUtils.isEmpty(view.getPhoneNumber()) || TextUtils.isEmpty(view.getSmsCode())) {
            view.setSubmitEnabled(false);
        } else {
            view.setSubmitEnabled(true);
        }
    }
}
