/*
 * Drives a bike photo report. checkOriginalPhoto makes the view compress an existing photo, and
 * uploadCompressedPhoto sends the compressed file with the bike id and description through
 * uploadModel. The result returns to onUploadSuccess or onUploadError. Each check step shows a
 * toast when its file is missing. On success a bike-park message is broadcast and the photo files
 * are deleted before the screen leaves.
 */
package com.lorlerex.app.mvp.presenter2;

import android.graphics.Bitmap;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.BikePhotoPresenter;
import com.lorlerex.app.mvp.view.AvatarEditView;
import com.lorlerex.app.mvp.view2.BikePhotoView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;

public class PhotoUploadPresenter extends BasePresenter<AvatarEditView>
        implements BikePhotoView {

    private BikePhotoPresenter uploadModel;

    public PhotoUploadPresenter() {
        uploadModel = new BikePhotoPresenter(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only opens the camera when a view is attached; nothing is loaded here.
     */
    public void onOriginalLoaded() {
        if (getIView() != null) {
            getIView().openCamera();
        }
    }

    /**
     * A null bitmap leaves the view unchanged. showSubmitAgainButton runs before the image is set.
     */
    public void showPhotoBitmap(Bitmap selectedBitmap) {
        if (getIView() != null && selectedBitmap != null) {
            getIView().showSubmitAgainButton();
            //选择照片以后显示图片
            getIView().getPhotoImageView().setImageBitmap(selectedBitmap);
        }
    }

    @Override
    public void onUploadSuccess(Object object) {
        // Order is notify(SUBMIT_BIKE_PARK_SUCCESS), stop dialog, toast, hide progress, then go back.
        if (getIView() != null) {
            MessageManager.getInstance().notify(Message.Type.SUBMIT_BIKE_PARK_SUCCESS);
            getIView().stopProgressDialog();
            getIView().showToast("提交成功");
            // deletePhotoFiles runs before backAction, so the files are removed before the screen
            // leaves.
            getIView().deletePhotoFiles();
            getIView().backAction();
        }
    }

    @Override
    public void onUploadError(String msg) {
        if (getIView() != null) {
            getIView().stopProgressDialog();
            getIView().showToast(msg);
        }
    }

    //原图存在
    public void checkOriginalPhoto() {
        // The dialog opens before compressPhoto. Within this class, only the two upload callbacks
        // ever close it.
        if (getIView() != null && AppUtils.fileIsExists(getIView().getPhotoPath())) {
            getIView().startProgressDialog("");
            getIView().compressPhoto();
        } else if (getIView() != null && !AppUtils.fileIsExists(getIView().getPhotoPath())) {
            getIView().showToast("图片原图不存在，请重拍");
        }
    }

    //压缩图存在上传图片
    public void uploadCompressedPhoto() {
        if (getIView() != null && AppUtils.fileIsExists(getIView().getCompressedPhotoPath())) {
            // No dialog is opened here; the bike id, description and compressed path are all read
            // from the view at call time.
            uploadModel.submitBikePhoto(getIView().getBikeId(), getIView().getDescription(), getIView().getCompressedPhotoPath());
        } else if (getIView() != null && !AppUtils.fileIsExists(getIView().getCompressedPhotoPath())) {
            getIView().showToast("图片压缩图不存在，请重试");
        }
    }

    public void updateWordCount() {
        if (getIView() != null) {
            // Shows the description length over 45; for example, a 12-character description shows
            // 12/45. One colour is used when the text is non-empty and another when it is empty,
            // and getDescription must not return null.
            getIView().showWordCount(getIView().getDescription().length() + "/45");
            if (getIView().getDescription().length() != 0) {
                getIView().colorWordCount("#7D8E96");
            } else {
                getIView().colorWordCount("#A8B3B9");
            }
        }
    }
}
