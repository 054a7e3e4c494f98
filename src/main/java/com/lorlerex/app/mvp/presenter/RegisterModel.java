/*
 * Contract for registering with phone number, code and password.
 */
package com.lorlerex.app.mvp.presenter;

public interface RegisterModel {
    void register(String phoneNumber, String code, String password);
}
