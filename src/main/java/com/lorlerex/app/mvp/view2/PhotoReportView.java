/*
 * Report outcome that PhotoReportPresenter delivers for both report endpoints.
 */
package com.lorlerex.app.mvp.view2;

public interface PhotoReportView extends BaseView {
    void onReportSuccess();

    void onReportFailure(String message);

}
