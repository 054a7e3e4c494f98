/*
 * View contract that can open the credit-score rule page and the credit detail page.
 */
package com.lorlerex.app.mvp.view;

public interface PhoneVerifyView extends BaseView {

    void openCreditScoreRule();

    void openCreditDetail();
}
