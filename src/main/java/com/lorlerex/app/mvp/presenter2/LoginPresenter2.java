/*
 * Handles the password-reset screen. sendSmsCode and resetPassword validate input locally, then
 * call SmsModelImpl and ResetPasswordModelImpl, which answer through the SmsRequestCallback and
 * LoginSuccessCallback methods. A successful reset stores the returned token and user info in
 * BaseApplication, and it submits a saved push registration id through PushModel when there is
 * one. checkUserStatus then either sends the user to credit authorization or closes the screen,
 * based on the stored user info.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.callback.LoginSuccessCallback;
import com.lorlerex.app.mvp.callback.SmsRequestCallback;
import com.lorlerex.app.mvp.model.PushModel;
import com.lorlerex.app.mvp.model.ResetPasswordModel;
import com.lorlerex.app.mvp.model.ResetPasswordModelImpl;
import com.lorlerex.app.mvp.model.SmsModel;
import com.lorlerex.app.mvp.model.SmsModelImpl;
import com.lorlerex.app.mvp.view.ResetPasswordView;
import com.lorlerex.app.utils.SharedPreferenceUtils;

public class LoginPresenter2 extends BasePresenter <ResetPasswordView> implements LoginSuccessCallback, SmsRequestCallback {

    /**
     * Strong view reference used for most calls; checkUserStatus also checks the base class's weak
     * reference through getIView.
     */
    private ResetPasswordView view;
    private ResetPasswordModel resetPasswordModel;
    private SmsModel smsModel;
    private PushModel pushModel;

    public LoginPresenter2(ResetPasswordView view) {
        this.view = view;
        resetPasswordModel = new ResetPasswordModelImpl(this);
        smsModel = new SmsModelImpl(this);
        pushModel = new PushModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void checkUserStatus() {
        UserInfoData userInfoData = BaseApplication.getInstance().getUserInfoData();
        // Only a user whose account is not opened goes to credit auth, and only while a view is
        // attached. Null user info falls to the else branch, which closes the screen.
        if (userInfoData != null && !userInfoData.isOpenSuccess() && getIView() != null) {
            // The toast shown depends on whether the credit-auth status equals WAIT_AUTH; either
            // way startCreditAuth follows.
            if (userInfoData.getCreditAuthInfoData().getStatus().equals(AppConstant.OpenStatus.WAIT_AUTH)) {
                view.showToast("");
            }
            else {
                view.showToast("");
            }
            getIView().startCreditAuth();
        }
        else {
            if (getIView() != null){
                view.showToast("");
                getIView().closeWithSuccess();
            }
        }
    }

    @Override
    public void onCodeSent(int countDown) {
        view.stopProgressDialog();
        view.showToast("验证码已发送");
        // The countDown value from the model starts the view's resend countdown.
        view.startCountDown(countDown);
    }

    @Override
    public void onLoginInfo(String name, String papersCode, String token) {
    }

    @Override
    public void onSmsError(String errorMessage) {
        view.stopProgressDialog();
        view.showToast(errorMessage);
    }

    @Override
    public void onLoginSuccess(LoginResultData loginResultData) {
        view.stopProgressDialog();
        if (loginResultData != null) {
            // Token and user info are stored globally before the view is told, so code that reads
            // BaseApplication afterwards sees the new user.
            BaseApplication.getInstance().setToken(loginResultData.getToken());
            BaseApplication.getInstance().setUserInfoData(loginResultData.getUserInfo());
            view.showToast("找回密码成功");
            view.onResetPasswordSuccess(loginResultData.getToken());
            // The id is read from shared preferences under "push_device_id" with an empty default
            // and is submitted only when it is non-empty.
            String registrationId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
            Log.e("ls_debug_log", "login Success=" + registrationId);
            if ((!TextUtils.isEmpty(registrationId))) {
                Log.e("ls_debug_log", "login submitDeviceId=" + registrationId);
                pushModel.submitDeviceId(registrationId);
            }
        } else {
            // A null result still stops the dialog, then shows the null toast.
            view.showNullToast();
        }

    }

    @Override
    public void onLoginFail(String message) {
        view.stopProgressDialog();
        view.showToast(message);
    }

    public void sendSmsCode(String phone, String codeType) {
        // An empty phone is reported first; after that any length other than 11 is rejected, so
        // "12345" (5 characters) gets the 11-digit toast.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
        } else if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            view.showToast("请输入11位手机号");
        } else {
            view.startProgressDialog();
            smsModel.sendSmsCode(phone, codeType);
        }
    }

    /**
     * The checks run in order and only the first failure shows its toast: empty phone, empty code,
     * empty password, phone not 11 characters, password under 6 characters. For example, an
     * 11-character phone, a code and the password "abc12" (5 characters) fail only the last check.
     */
    public void resetPassword(String phone, String smsCode, String password) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(smsCode)) {
            view.showToast("短信验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            view.showToast("密码不能为空");
        } else if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            view.showToast("请输入11位手机号");
        } else if (!TextUtils.isEmpty(password) && password.length() < 6) {
            view.showToast("密码不能少于6位");
        } else {
            view.startProgressDialog();
            resetPasswordModel.resetPassword(phone, smsCode, password);
        }
    }
}
