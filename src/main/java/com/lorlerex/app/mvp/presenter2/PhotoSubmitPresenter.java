/*
 * Uploads an identity photo from a file path and reports the outcome to a confirm view.
 * submitPhoto opens a progress dialog and hands the path to photoModel, which answers through
 * onUploadSuccess or onUploadFailure. Each of those closes the dialog before telling the view.
 */
package com.lorlerex.app.mvp.presenter2;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.IdentityPhotoModel;
import com.lorlerex.app.mvp.presenter.IdentityPhotoPresenter;
import com.lorlerex.app.mvp.view.ConfirmView;
import com.lorlerex.app.mvp.view2.CropPhotoView;

public class PhotoSubmitPresenter extends BasePresenter<Object>
        implements CropPhotoView {

    /**
     * Declared as IdentityPhotoModel but created as an IdentityPhotoPresenter given this
     * presenter, so it can call back into the CropPhotoView methods here.
     */
    private IdentityPhotoModel photoModel;
    private ConfirmView view;

    public PhotoSubmitPresenter(ConfirmView view) {
        this.view = view;
        photoModel = new IdentityPhotoPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onUploadSuccess() {
        view.stopProgressDialog();
        view.onPhotoSubmitted();
    }

    @Override
    public void onUploadFailure(String msg) {
        view.stopProgressDialog();
        view.showToast(msg);
    }

    /**
     * An empty or null path is refused before the dialog opens. Otherwise the result returns
     * through onUploadSuccess or onUploadFailure.
     */
    public void submitPhoto(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            view.showToast("照片不存在");
            return;
        }
        view.startProgressDialog("提交中...");
        photoModel.uploadIdentityPhoto(imagePath);
    }
}
