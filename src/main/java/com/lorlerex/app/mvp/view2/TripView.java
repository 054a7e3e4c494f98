/*
 * Generic success or failure of a trip action, plus re-login. This interface does not extend
 * BaseView.
 */
package com.lorlerex.app.mvp.view2;

public interface TripView {
    void onFailure(String message);

    void onSuccess();

    public void loginAgain();
}
