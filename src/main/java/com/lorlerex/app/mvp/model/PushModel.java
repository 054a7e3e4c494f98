/*
 * Builds an AccountPresenter under a model name; the constructor calls super() and does not keep
 * the callback.
 */
package com.lorlerex.app.mvp.model;

import com.lorlerex.app.mvp.callback.LoginSuccessCallback;
import com.lorlerex.app.mvp.presenter.AccountPresenter;

/**
 * Push registration model: submitDeviceId comes from AccountPresenter.
 */
public class PushModel extends AccountPresenter {

    public PushModel(LoginSuccessCallback callback) {
        super();
    }
}
