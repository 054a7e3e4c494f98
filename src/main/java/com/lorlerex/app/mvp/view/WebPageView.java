/*
 * View contract with a locking flag and scan code, delayed polling and a stop call, location
 * start, coded errors, and the lock-password, riding and credit-auth pages.
 */
package com.lorlerex.app.mvp.view;

public interface WebPageView extends BaseView {

    void closePage();

    void setErrorButtonText(String text);

    void setLocking(final boolean locking);

    void openLockPassword(String password, String bikeType);

    void schedulePoll(int delay);

    void startLocation();

    void showError(int code, String errorMsg);

    void openMainRiding();

    boolean isLocking();

    void stopPolling();

    void openCreditAuth();

    String getScanCode();
}
