package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.mvp.view.PhotoReportActivity;

public interface PhotoReportCallback {
    void onPhotoReported(PhotoReportActivity.ReportForm reportForm);
}
