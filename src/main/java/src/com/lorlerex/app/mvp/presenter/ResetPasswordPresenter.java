package com.lorlerex.app.mvp.presenter;

/**
 * 重置密码presenter接口
 */
public interface ResetPasswordPresenter {
    void resetPassword(String phoneNumber, String code, String newPassword);
}
