package com.lorlerex.app.mvp.view;

public interface AccountView extends BaseView {

    String getAccountName();

    String getAccountNumber();

    void clearAccount();

    String getAccountBank();
}
