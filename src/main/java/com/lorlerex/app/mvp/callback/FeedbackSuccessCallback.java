/*
 * Feedback submission outcome. It is not a BaseView, so it declares loginAgain itself.
 */
package com.lorlerex.app.mvp.callback;

public interface FeedbackSuccessCallback {
    void onSubmitError(String message);

    void onSubmitSuccess();

    public void loginAgain();
}
