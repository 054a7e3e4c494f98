/*
 * Adds the result of adding a benefit code on top of BaseView's callbacks.
 */
package com.lorlerex.app.mvp.view2;

public interface BenefitCodeView extends BaseView {
    void onAddSuccess();

    void onAddFailure(String message);
}
