package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.CreditAuthStatusData;

public interface CreditAuthView extends StateView, BaseView {

    void showCreditResult(String msg, String url);

    void showCreditStatus(CreditAuthStatusData data);

    void showCreditError(String msg);

    boolean isCreditPassed();

    void showCreditMessage(String msg);

    void showCreditGuide();

    void startCreditAuth();

    void refreshCreditStatus();

    String getCreditName();
}
