/*
 * Loads config and keeps the push device id in sync. configModel, created with this presenter as
 * its callback, loads config for a given md5, and its results come back through onHotfixLoaded,
 * onConfigLoaded and onMd5Updated. Each of those passes its value straight to the view.
 * deviceModel reloads user info when the user is logged in, and resubmits the saved push device id
 * when the changed flag is set.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.HotfixModel;
import com.lorlerex.app.mvp.presenter.AccountPresenter;
import com.lorlerex.app.mvp.presenter.ConfigPresenter;
import com.lorlerex.app.mvp.view.HotfixView;
import com.lorlerex.app.utils.SharedPreferenceUtils;

/**
 * The view2 HotfixView is written in full because the simple name already refers to the imported
 * view HotfixView.
 */
public class PushPresenter extends BasePresenter<HotfixView>
        implements com.lorlerex.app.mvp.view2.HotfixView {

    private ConfigPresenter configModel;
    private AccountPresenter deviceModel;

    private HotfixView view;

    public PushPresenter(HotfixView view) {
        this.view = view;
        configModel = new ConfigPresenter(this);
        deviceModel = new AccountPresenter();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void loadUserInfoIfLoggedIn() {
        if (view.isLogin()) {
            deviceModel.loadUserInfo();
        }
    }

    @Override
    public void onHotfixLoaded(HotfixModel hotfix) {
        view.applyHotfix(hotfix);
    }

    @Override
    public void onConfigLoaded(String msg) {
        view.saveConfigData(msg);
    }

    public void checkPushDeviceId() {
        //设备号有变化 要提交
        Log.e("ls_debug_log", "checkPushDeviceId()");
        // Nothing is submitted unless the changed flag is set and a non-empty device id is stored;
        // this method only reads the flag and never resets it.
        if (isDeviceIdChanged()) {
            String deviceId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id", "");
            Log.e("ls_debug_log", "deviceId=" + deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                Log.e("ls_debug_log", "submitDeviceId=" + deviceId);
                deviceModel.submitDeviceId(deviceId);
            }
        }
    }

    @Override
    public void onMd5Updated(String msg) {
        view.saveMd5(msg);
    }

    /**
     * This goes through configModel.getConfig, not deviceModel.submitDeviceId as checkPushDeviceId
     * does.
     */
    public void loadConfig(String md5) {
        configModel.getConfig(md5);
    }

    public boolean isDeviceIdChanged() {
        // Defaults to true when the flag was never stored, so the first check treats the device id
        // as changed. The stored value must be a Boolean or the cast throws.
        return (boolean) SharedPreferenceUtils.get(BaseApplication.getInstance(), "push_device_id_changed", true);
    }
}
