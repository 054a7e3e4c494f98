/*
 * Adds a logout-success callback to BaseView's callbacks.
 */
package com.lorlerex.app.mvp.view2;

public interface ReportView extends BaseView {
    void onLogoutSuccess();
}
