/*
 * Contract for requesting an SMS code for a phone number and a request type.
 */
package com.lorlerex.app.mvp.model;

public interface SmsModel {
    void sendSmsCode(String phoneNumber, String type);
}
