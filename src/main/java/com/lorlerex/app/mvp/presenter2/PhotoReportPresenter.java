/*
 * Backs the photo report screen. It reacts to fault type choices, scanner and checkbox clicks and
 * the help toggle, keeps the submit button in step with the view's state, and sends the report.
 * Sending goes through a presenter.PhotoReportPresenter used as the PhotoReportModel, which
 * reports back to this object through onReportSuccess or onReportFailure. When the view has
 * photos, submitFault only starts compressPhotos; the report itself is then sent by uploadPhoto,
 * which nothing in this class calls.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;
import android.widget.CheckBox;

import com.lorlerex.app.mvp.bean.FaultMessageData;
import com.lorlerex.app.mvp.presenter.PhotoReportModel;
import com.lorlerex.app.mvp.view2.PhotoReportView;
import com.lorlerex.app.utils.Logger;

/**
 * The loading flag allows one submission at a time. Only the success and error callbacks clear it.
 */
public class PhotoReportPresenter extends BasePresenter<com.lorlerex.app.mvp.view.PhotoReportView> implements PhotoReportView,PhotoReportHandler{
    /**
     * Written with its package-qualified name because the class also implements
     * view2.PhotoReportView, which has the same simple name.
     */
    private com.lorlerex.app.mvp.view.PhotoReportView view;
    /**
     * This object is both the caller of the model and its view, so the model's results come back
     * through onReportSuccess and onReportFailure.
     */
    private PhotoReportModel faultModel;
    private boolean loading;

    public PhotoReportPresenter(com.lorlerex.app.mvp.view.PhotoReportView view) {
        this.view = view;
        faultModel = new com.lorlerex.app.mvp.presenter.PhotoReportPresenter(this);
    }

    /**
     * Null data is ignored. Only the "other" type switches views, by its selected state, and every
     * non-null selection recomputes the submit state.
     */
    public void onFaultTypeSelected(FaultMessageData mData) {
        if(mData != null) {
            Logger.d("choose type = [%s]",mData.getDescribeText());
            // Only the other type has free-text input; picking any other type leaves the
            // description input as it is.
            if(mData.isOther()) {
                Logger.d("choose other");
                if(mData.isSelected()) {
                    Logger.d("show other EditText");
                    view.showDescriptionInput();
                } else {
                    Logger.d("hide other EditText");
                    view.hideDescriptionInput();
                }
            }
            updateSubmitState();

        }
    }

    /**
     * loading is cleared and the dialog stopped before deleteTempPhotos and backAction run.
     */
    @Override
    public void onReportSuccess() {
        loading = false;
        view.stopProgressDialog();
        view.showToast("提交成功");
        view.deleteTempPhotos();
        view.backAction();
    }

    @Override
    public void onReportFailure(String message) {
        // Unlike the success path, the photos are kept and the screen stays open, so the same
        // report can be submitted again.
        loading = false;
        view.stopProgressDialog();
        view.showToast(message);
    }

    /**
     * Calls made while loading do nothing. The report goes to the model only when hasPhotos is
     * false; otherwise the photos are compressed first.
     */
    public void submitFault() {
        if (!loading) {
            loading = true;
            view.startProgressDialog();
            if (view.hasPhotos()) {
                // loading stays set through compression and is cleared only by onReportSuccess or
                // onReportFailure. Until then, further submitFault calls return at once.
                view.compressPhotos();
            } else {
                faultModel.submitReport(view.getReportForm());
            }
        }
    }

    @Override
    public void onStartClick(View view) {

        // The clicked view argument is not used; the scanner is opened through the screen.
        this.view.openScanner();
    }

    /**
     * Syncs the scan-failed checkbox with isScanFailedChecked before recomputing the button state.
     */
    @Override
    public void onEndClick(View view) {
        ((CheckBox) view).setChecked(this.view.isScanFailedChecked());
        // The button state is recomputed because the scan-failed flag can change which rule
        // enables submit.
        updateSubmitState();
    }

    /**
     * Toggles the help view. Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    @Override
    public void onHelpClick(View view) {
        if(this.view.getBinding().tips.getVisibility() == View.VISIBLE) {
            this.view.getBinding().tips.setVisibility(View.GONE);
        } else {
            this.view.getBinding().tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without isFaultReport, upload needs isScanFailedChecked or hasBikeId, and hasPhotos. With
     * it, upload needs isFaultTypeChosen plus isScanFailedChecked or hasBikeId, and hasPhotos is
     * not consulted.
     */
    public void updateSubmitState() {
        if(!view.isFaultReport()){
            if (view.isScanFailedChecked() || view.hasBikeId()) {
                Logger.d("scan failed checked or has bikeId");
                if(view.hasPhotos()){
                    Logger.d("has photo");
                    view.setSubmitEnabled(true);
                } else {
                    view.setSubmitEnabled(false);
                }
                
            } else {
                Logger.d("scan failed not checked and has not bikeId");
                view.setSubmitEnabled(false);
            }

        } else {

            // For example, a fault report with a type chosen, no bike id and scan-failed unchecked
            // ends with submit disabled.
            if(view.isFaultTypeChosen()) {
                Logger.d("type has choose");
                // Either scan-failed or a bike id is enough. Scan-failed is tested first, so it
                // decides which log line is written.
                if (view.isScanFailedChecked()) {
                    Logger.d("scan failed checked");
                    view.setSubmitEnabled(true);
                } else if (view.hasBikeId()) {
                    // getReportForm is read here only for the log message.
                    Logger.d("scan bikeId success = [%s]",view.getReportForm().bikeId);
                    view.setSubmitEnabled(true);
                } else {
                    Logger.d("scan bikeId fail");
                    view.setSubmitEnabled(false);
                }
            } else {
                Logger.d("type has not choose");
                view.setSubmitEnabled(false);

            }
        }
    }

    /**
     * Sends without the loading guard or the progress dialog that submitFault uses.
     */
    public void uploadPhoto(){
        faultModel.submitReport(view.getReportForm());
    }
}
