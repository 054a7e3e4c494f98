/*
 * Recharge screen callbacks for errors, a changed username and an expired login.
 */
package com.lorlerex.app.mvp.view2;

public interface RechargeView {
    void onError(String message);

    void onUsernameChanged();

    void onLoginExpired();
}
