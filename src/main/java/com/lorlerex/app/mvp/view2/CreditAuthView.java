/*
 * Credit authorization callbacks covering submission, status loading and the ID card step. Each
 * part has its own success and failure method, while submission shares onFailure.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.CreditAuthStatusData;

public interface CreditAuthView extends BaseView {
    void onSubmitSuccess();

    void onStatusLoaded(CreditAuthStatusData creditAuthStatusData);

    void onFailure(String message);

    void onIdCardSuccess();

    void onIdCardFailure(String message);

    void onStatusFailure(String message);
}
