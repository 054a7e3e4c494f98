/*
 * Rental flow callbacks: loading state, rent errors with a code, delayed status polling, the
 * unlock password, and ride start and finish. This interface is independent of BaseView.
 */
package com.lorlerex.app.mvp.view2;

public interface IdentityView {
    void showLoading(boolean loading);
    void showRentError(int code, String msg);
    void pollRentStatus(int delay);
    void onRidingStarted();
    void showUnlockPassword(String password,String bikeType);
    void onRentFinished();
}
