package com.lorlerex.app.mvp.presenter;

public interface CreditAuthPresenter {
    void submitZhimaAuth(String realName, String idCardNumber);

    void loadAccountStatus(boolean isReset);

    void submitIdCardAuth(String realName, String num);
}
