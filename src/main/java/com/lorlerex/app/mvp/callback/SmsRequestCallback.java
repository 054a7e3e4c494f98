/*
 * Outcome of an SMS code request: an int passed on success, or an error message.
 */
package com.lorlerex.app.mvp.callback;

public interface SmsRequestCallback {
    void onCodeSent(int second);

    void onSmsError(String message);
}
