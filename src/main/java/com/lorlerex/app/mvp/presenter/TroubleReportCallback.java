package com.lorlerex.app.mvp.presenter;

public interface TroubleReportCallback {
    void onTroubleReported(String bikeId, String content, String cameraPath);
}
