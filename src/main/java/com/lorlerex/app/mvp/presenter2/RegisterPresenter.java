/*
 * Runs registration. sendSmsCode checks the phone and asks smsModel for a code, which answers
 * through onCodeSent or onSmsError. register checks the phone, code and password before asking
 * registerModel, which answers through onRegisterSuccess or onRegisterFailure. Every callback
 * first closes the progress dialog that the request opened. After registering, the token is stored
 * on BaseApplication, user info is reloaded and any saved push device id is submitted through
 * deviceModel.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.RegisterResultData;
import com.lorlerex.app.mvp.callback.SmsRequestCallback;
import com.lorlerex.app.mvp.model.SmsModel;
import com.lorlerex.app.mvp.model.SmsModelImpl;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.presenter.RegisterModel;
import com.lorlerex.app.mvp.view.RegisterView;
import com.lorlerex.app.utils.SharedPreferenceUtils;

public class RegisterPresenter extends BasePresenter<RegisterView>
        implements com.lorlerex.app.mvp.view2.RegisterView, SmsRequestCallback {

    private RegisterModel registerModel;
    private SmsModel smsModel;
    private AccountPresenter deviceModel;

    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        // Written with its full name because this class already uses the simple name
        // RegisterPresenter.
        registerModel = new com.lorlerex.app.mvp.presenter.RegisterPresenter(this);
        smsModel = new SmsModelImpl(this);
        deviceModel = new AccountPresenter();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCodeSent(int countDown) {
        view.stopProgressDialog();
        view.showToast("验证码已发送");
        view.startCountDown(countDown);
    }

    @Override
    public void onRegisterSuccess(RegisterResultData data) {
        view.stopProgressDialog();
        view.showRegisterResult(data);
        // A null result stores an empty token, yet user info is still loaded and the device id
        // still submitted.
        BaseApplication.getInstance().setToken(data != null ? data.getToken() : "");
        deviceModel.loadUserInfo();
        //注册成功以后就同步push deviceId
        String deviceId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
        Log.e("ls_debug_log", "register Success=" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            Log.e("ls_debug_log", "register submitDeviceId=" + deviceId);
            deviceModel.submitDeviceId(deviceId);
        }
    }

    @Override
    public void onRegisterFailure(String msg) {
        view.stopProgressDialog();
        view.showToast(msg);
    }

    public void sendSmsCode(String phone, String type) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }

        // Length is counted in chars with no digit check, so any 11-character string passes, while
        // a 10-digit number is refused.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            view.showToast("请输入11位手机号");
            return;
        }
        view.startProgressDialog();
        smsModel.sendSmsCode(phone, type);
    }

    public void register(String phone, String verifyCode, String password) {
        // All three fields are checked for emptiness before any length, so an empty password is
        // reported before a short phone number. The password needs at least 6 chars: 5 is refused
        // and 6 passes.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            view.showToast("短信验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("密码不能为空");
            return;
        }
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            view.showToast("请输入11位手机号");
            return;
        }
        if (!TextUtils.isEmpty(password) && password.length() < 6) {
            view.showToast("密码不能少于6位");
            return;
        }

        view.startProgressDialog();
        registerModel.register(phone, verifyCode, password);
    }

    @Override
    public void onSmsError(String msg) {
        view.stopProgressDialog();
        view.showToast(msg);
    }
}
