/*
 * Real-name auth screen with three outcomes: success and failure both carry the AuthResultModel,
 * while an error carries only a message.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.AuthResultModel;

public interface RealNameAuthView extends BaseView {

    void onAuthSuccess(AuthResultModel model);

    void onAuthFailure(AuthResultModel model);

    void onAuthError(String message);
}
