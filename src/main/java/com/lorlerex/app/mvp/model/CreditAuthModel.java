/*
 * Credit-authentication operations; CreditAuthModelImpl sends each one to the server and reports
 * the outcome to its view.
 */
package com.lorlerex.app.mvp.model;

public interface CreditAuthModel {
    void submitZhimaAuth(String realName, String idCardNumber);

    void loadAccountStatus(boolean isReset);

    void submitIdCardAuth(String realName, String idCardNumber);
}
