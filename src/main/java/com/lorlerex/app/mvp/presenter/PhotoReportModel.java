/*
 * Contract for sending a filled PhotoReportActivity.ReportForm as a report.
 */
package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.mvp.view.PhotoReportActivity;

public interface PhotoReportModel {
    void submitReport(PhotoReportActivity.ReportForm reportForm);
}
