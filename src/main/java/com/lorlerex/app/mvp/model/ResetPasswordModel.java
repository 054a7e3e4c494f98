/*
 * Contract for resetting a password from phone number, code and new password.
 */
package com.lorlerex.app.mvp.model;

/**
 * 重置密码presenter接口
 */
public interface ResetPasswordModel {
    void resetPassword(String phoneNumber, String code, String newPassword);
}
