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
    private com.lorlerex.app.mvp.view.PhotoReportView view;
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
            if(mData.isOther()) {
                Logger.d("choose other");
                if(mData.isSelected()) {
                    Logger.d("show other EditText");
                    view.clearPhotos();
                } else {
                    Logger.d("hide other EditText");
                    view.submitPhotoReport();
                }
            }
            updateSubmitState();

        }
    }

    /**
     * loading is cleared and the dialog stopped before takePhoto and backAction run.
     */
    @Override
    public void onReportSuccess() {
        loading = false;
        view.stopProgressDialog();
        view.showToast("提交成功");
        view.takePhoto();
        view.backAction();
    }

    @Override
    public void onReportFailure(String message) {
        loading = false;
        view.stopProgressDialog();
        view.showToast(message);
    }

    /**
     * Calls made while loading do nothing. The report goes to the model only when canAddPhoto is
     * false; otherwise the photo error is shown.
     */
    public void submitFault() {
        if (!loading) {
            loading = true;
            view.startProgressDialog();
            if (view.canAddPhoto()) {
                view.showPhotoError();
            } else {
                faultModel.submitReport(view.getPhotoReportType());
            }
        }
    }

    @Override
    public void onStartClick(View view) {

        this.view.showPhotoPicker();
    }

    /**
     * Syncs the scan-failed checkbox with isPhotoSelected before recomputing the button state.
     */
    @Override
    public void onEndClick(View view) {
        ((CheckBox) view).setChecked(this.view.isPhotoSelected());
        updateSubmitState();
    }

    /**
     * Toggles the help view. Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    @Override
    public void onHelpClick(View view) {
        if(this.view.getPhotoAdapter().tips.getVisibility() == View.VISIBLE) {
            this.view.getPhotoAdapter().tips.setVisibility(View.GONE);
        } else {
            this.view.getPhotoAdapter().tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before isPhotoReportDone, upload needs a selected or valid photo and canAddPhoto. After it,
     * upload needs isPhotoUploading plus a selected or valid photo, and canAddPhoto is not
     * consulted.
     */
    public void updateSubmitState() {
        if(!view.isPhotoReportDone()){
            if (view.isPhotoSelected() || view.isPhotoValid()) {
                Logger.d("scan failed checked or has bikeId");
                if(view.canAddPhoto()){
                    Logger.d("has photo");
                    view.setUploadEnabled(true);
                } else {
                    view.setUploadEnabled(false);
                }
                
            } else {
                Logger.d("scan failed not checked and has not bikeId");
                view.setUploadEnabled(false);
            }

        } else {

            if(view.isPhotoUploading()) {
                Logger.d("type has choose");
                if (view.isPhotoSelected()) {
                    Logger.d("scan failed checked");
                    view.setUploadEnabled(true);
                } else if (view.isPhotoValid()) {
                    Logger.d("scan bikeId success = [%s]",view.getPhotoReportType().bikeId);
                    view.setUploadEnabled(true);
                } else {
                    Logger.d("scan bikeId fail");
                    view.setUploadEnabled(false);
                }
            } else {
                Logger.d("type has not choose");
                view.setUploadEnabled(false);

            }
        }
    }

    /**
     * Sends without the loading guard or the progress dialog that submitFault uses.
     */
    public void uploadPhoto(){
        faultModel.submitReport(view.getPhotoReportType());
    }
}
