/*
 * SMS flow: a countdown starts with a number of seconds, or a failure message is shown.
 */
package com.lorlerex.app.mvp.view2;

public interface SmsView {
    void onCountdownStart(int second);

    void onSmsFailure(String message);
}
