/*
 * Photo-report form contract: reads the form and binding, answers whether there are photos, a bike
 * id, a chosen fault type, fault mode or a checked scan failure, and handles compression, temp
 * cleanup, the scanner, description input and submit state.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.binding.PhotoReportBinding;

public interface PhotoReportView extends BaseView {

    void setSubmitEnabled(boolean enable);

    PhotoReportActivity.ReportForm getReportForm();

    void compressPhotos();

    void showDescriptionInput();

    PhotoReportBinding getBinding();

    void deleteTempPhotos();

    boolean hasPhotos();

    void openScanner();

    boolean hasBikeId();

    boolean isScanFailedChecked();

    boolean isFaultReport();

    boolean isFaultTypeChosen();

    void hideDescriptionInput();
}
