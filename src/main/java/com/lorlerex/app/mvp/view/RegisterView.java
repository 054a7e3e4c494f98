/*
 * Contract that shows registration result data and starts a countdown of a given number of
 * seconds.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.RegisterResultData;

public interface RegisterView extends BaseView {

    void showRegisterResult(RegisterResultData registerResultData);

    void startCountDown(int seconds);
}
