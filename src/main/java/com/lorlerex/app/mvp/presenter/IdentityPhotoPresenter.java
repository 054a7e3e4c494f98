/*
 * Uploads an identity card photo as a multipart request to "/submitIdentityCardPhoto" and reports
 * the outcome to a CropPhotoView. uploadIdentityPhoto gets its params from NativeHelper, passing
 * null in place of a parameter map together with the header map, and registers this presenter as
 * the listener. A SUCCESS meta code calls onUploadSuccess. Any other code, or a network error,
 * calls onUploadFailure with the message.
 */
package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.CropPhotoView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.NativeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdentityPhotoPresenter implements JsonResponseListener, IdentityPhotoModel {
    private CropPhotoView view;

    public IdentityPhotoPresenter(CropPhotoView view) {
        this.view = view;
    }

    @Override
    public void uploadIdentityPhoto(String photoPath) {
        HashMap<String, String> headerParams = AppUtils.getHeaderMap();
        HashMap<String, String> params = NativeHelper.getInstance().generateSignParams(null, headerParams);
        Map<String, String[]> files = new HashMap<>();
        // The "photo" part holds the local path first and then the file name used for the upload.
        files.put("photo", new String[]{photoPath, "cropPhoto.jpg"});
        VolleyManager.getInstance().uploadFileToServer(APIConstant.getBaseUrl() + "/submitIdentityCardPhoto", files, params, this);
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        MetaMode meta = AppUtils.getMetaModeFormJson(json);
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            view.onUploadSuccess();
        } else {
            view.onUploadFailure(meta.getMessage());
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {
        // Network errors and server rejections reach the same view method, so the view cannot tell
        // them apart by callback.
        view.onUploadFailure(errorMessage);
    }
}
