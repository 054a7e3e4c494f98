package com.lorlerex.app.mvp.view;

import com.lorlerex.app.binding.PhotoReportBinding;

public interface PhotoReportView extends BaseView {

    void setUploadEnabled(boolean enable);

    PhotoReportActivity.ReportForm getPhotoReportType();

    void showPhotoError();

    void clearPhotos();

    PhotoReportBinding getPhotoAdapter();

    void takePhoto();

    boolean canAddPhoto();

    void showPhotoPicker();

    boolean isPhotoValid();

    boolean isPhotoSelected();

    boolean isPhotoReportDone();

    boolean isPhotoUploading();

    void submitPhotoReport();
}
