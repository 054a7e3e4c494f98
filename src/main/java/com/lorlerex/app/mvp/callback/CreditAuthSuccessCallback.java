/*
 * View side of credit authentication. CreditAuthModelImpl chooses which of these to call from the
 * endpoint and the error code; the BaseView hooks are reached through BaseCallBack's defaults.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.CreditAuthStatusData;
import com.lorlerex.app.mvp.view2.BaseView;

public interface CreditAuthSuccessCallback extends BaseView {
    void onAuthSuccess();

    void onAuthStatusLoaded(CreditAuthStatusData creditAuthStatusData);

    void onAuthFailed(String message);

    void refreshStatus();

    void onError(String message);

    void onZhimaAuthUrlLoaded(String authUrl);
}
