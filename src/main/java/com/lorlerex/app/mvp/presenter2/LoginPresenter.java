/*
 * Runs the login screen in two modes chosen by an int: 1 uses a phone number with an SMS code, and
 * 2 uses a user name with a password. sendValidCode and login check the input and the network,
 * open a progress dialog and call loginModel, whose answers arrive in onVerifyResult,
 * onLoginSuccess or onError. Each successful login stores the token on BaseApplication, tells the
 * view, and resubmits any saved push device id. checkUserStatus reads the stored user info and
 * either routes to credit authorisation or closes with success.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.presenter.ConfigPresenter;
import com.lorlerex.app.mvp.view.ProfileEditView;
import com.lorlerex.app.mvp.view2.LoginView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;

public class LoginPresenter extends BasePresenter<ProfileEditView>
        implements LoginView {

    /**
     * Passed this presenter, which implements LoginView, so it has a route back to the callbacks
     * here.
     */
    private AccountPresenter loginModel;
    private ConfigPresenter configModel;

    private ProfileEditView view;

    public LoginPresenter(ProfileEditView view) {
        this.view = view;
        loginModel = new AccountPresenter(this);
        // configModel is given a null callback, so none of its results reach this presenter.
        configModel = new ConfigPresenter(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void sendValidCode() {
        // The checks run in order: empty, then format, then network. The first one that fails
        // shows its toast and stops, and the dialog opens only after all of them pass.
        if (TextUtils.isEmpty(view.getPhoneNumber())) {
            view.showToast("请输入手机号码");
            return;
        }
        if (!AppUtils.isValidPhoneCode(view.getPhoneNumber())) {
            view.showToast("手机号码格式错误");
            return;
        }
        if (!view.isNetworkConnected()) {
            view.showToast("网络不可用,请检查");
            return;
        }
        view.startProgressDialog("");
        loginModel.sendSmsCode(view.getPhoneNumber(), 2);
    }

    /**
     * Maps a code type to the form shown: 2 shows account login and 1 shows phone login, while any
     * other value changes nothing.
     */
    public void onCodeTypeResult(int loginType) {
        if (loginType == 2) {
            view.showAccountLogin();
        } else if (loginType == 1) {
            view.showPhoneLogin();
        }
    }

    @Override
    public void onLoginSuccess(LoginResultData object) {
        // A null result shows the null toast and skips both storing the token and syncing the
        // device id.
        if (object != null) {
            BaseApplication.getInstance().setToken(object.getToken());
            BaseApplication.getInstance().setUserInfoData(object.getUserInfo());
            view.showToast("登陆成功");
            view.onLoggedIn(object.getToken());
            //登录成功以后同步push deviceId
            String deviceId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
            Log.e("ls_debug_log", "login Success=" + deviceId);
            // The device id is read from shared preferences with an empty default, so nothing is
            // submitted when none was saved.
            if (!TextUtils.isEmpty(deviceId)) {
                Log.e("ls_debug_log", "login submitDeviceId=" + deviceId);
                loginModel.submitDeviceId(deviceId);
            }
        } else {
            view.showNullToast();
        }
    }

    @Override
    public void onVerifyResult(String msg, String type, String token) {
        // The dialog closes before the type is checked, so it closes for every verify result,
        // including one with an empty message.
        view.stopProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            view.showToast(msg);
        }
        // The type is matched by substring and must not be null. A type containing valid_code_tag
        // starts the countdown, and one containing login_tag logs in with the token given.
        if (type.contains("valid_code_tag")) {
            view.startCountDown();
        } else if (type.contains("login_tag")) {
            // Unlike onLoginSuccess, this path stores only the token and leaves the stored user
            // info untouched.
            BaseApplication.getInstance().setToken(token);
            view.onLoggedIn(token);
            //登录成功以后同步push deviceId
            String deviceId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
            Log.e("ls_debug_log", "login Success=" + deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                Log.e("ls_debug_log", "login submitDeviceId=" + deviceId);
                loginModel.submitDeviceId(deviceId);
            }
        }
    }

    public void checkUserStatus() {
        UserInfoData userData = BaseApplication.getInstance().getUserInfoData();
        // Routing needs stored user info that is not open and an attached view. Otherwise, with a
        // view attached, the user is told the login worked and the screen closes, and this also
        // happens when no user info is stored at all.
        if (userData != null && !userData.isOpenSuccess() && getIView() != null) {
            // getCreditAuthInfoData and getStatus must both be non-null here, since neither is
            // checked before equals is called.
            if (userData.getCreditAuthInfoData().getStatus().equals(AppConstant.OpenStatus.WAIT_AUTH)) {//身份验证未通过
                view.showToast("请身份认证");
            } else {//账户押金未交齐
                view.showToast("请缴纳押金");
            }
            getIView().openCreditAuth();
        } else if (getIView() != null) {
            view.showToast("登陆成功");
            getIView().closeWithSuccess();
        }
    }

    public void login(int loginType) {
        // Input checks apply only to mode 1; mode 2 goes straight to the network check without
        // checking the name or password here.
        if (loginType == 1) {
            if (TextUtils.isEmpty(view.getPhoneNumber())) {
                view.showToast("请输入手机号码");
                return;
            }
            if (!AppUtils.isValidPhoneCode(view.getPhoneNumber())) {
                view.showToast("手机号码格式错误");
                return;
            }
            if (TextUtils.isEmpty(view.getSmsCode())) {
                view.showToast("请输入验证码");
                return;
            }
        }
        if (!view.isNetworkConnected()) {
            view.showToast("网络不可用,请检查");
            return;
        }

        view.startProgressDialog();
        // The mode is sent as a string, and the SMS code and password are always both passed. For
        // example, login(2) sends "2" with getUserName, while login(1) sends "1" with the phone
        // number.
        loginModel.login(String.valueOf(loginType), loginType == 1
                ? view.getPhoneNumber() : view.getUserName(), view.getSmsCode(), view.getPassword());
    }

    @Override
    public void onError(String msg) {
        // Closes the dialog for any error and shows the message only when it is non-empty.
        view.stopProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            view.showToast(msg);
        }
    }

    /**
     * Enables the button only when both fields of the chosen mode are non-empty: name and password
     * for 2, phone and SMS code for 1. Any other value leaves the button as it is.
     */
    public void updateLoginButton(int type) {
        if (type == 2) {
            if (!TextUtils.isEmpty(view.getUserName()) && !TextUtils.isEmpty(view.getPassword())) {
                view.setLoginEnabled(true);
            } else {
                view.setLoginEnabled(false);
            }
        } else if (type == 1) {
            if (!TextUtils.isEmpty(view.getPhoneNumber()) && !TextUtils.isEmpty(view.getSmsCode())) {
                view.setLoginEnabled(true);
            } else {
                view.setLoginEnabled(false);
            }
        }
    }
}
