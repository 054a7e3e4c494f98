/*
 * Registration result data, or the failure message. This interface does not extend BaseView.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.RegisterResultData;

public interface RegisterView {
    void onRegisterSuccess(RegisterResultData data);

    void onRegisterFailure(String message);
}
