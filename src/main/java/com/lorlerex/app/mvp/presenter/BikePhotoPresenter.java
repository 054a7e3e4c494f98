/*
 * Uploads a photo of a parked bike, with the bike id and a note, as a multipart request to
 * "/submitBikeParkPhoto", and maps the JSON reply onto a BikePhotoView. submitBikePhoto builds the
 * base params and has NativeHelper produce a signed map from them and the header map. It registers
 * this presenter as the listener, so the result returns through onSuccessResponse or
 * onErrorResponse.
 */
package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.BikePhotoView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.NativeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BikePhotoPresenter implements JsonResponseListener {
    private BikePhotoView view;
    /**
     * Rebuilt on every submitBikePhoto call, so it only ever holds the latest request's values.
     */
    private HashMap<String,String> params;

    public BikePhotoPresenter(BikePhotoView view) {
        this.view = view;
    }

    public void submitBikePhoto(String bikeId, String mark,String bikePhotoPath){
        params = AppUtils.getBaseHashMap();
        params.put("bikeId",bikeId);
        params.put("mark",mark);
        HashMap<String, String> headerParams = AppUtils.getHeaderMap();
        // The signed map replaces params. This step comes after bikeId and mark are added, so both
        // are among the values handed to the signer.
        params = NativeHelper.getInstance().generateSignParams(params, headerParams);
        Map<String, String[]> files = new HashMap<>();
        // The array holds the local file path first and then the file name sent for the "picture"
        // part.
        files.put("picture", new String[]{bikePhotoPath, "bike_photo.jpg"});
        VolleyManager.getInstance().uploadFileToServer(APIConstant.getBaseUrl()+"/submitBikeParkPhoto", files, params, this);
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        // A reply counts as success only when the meta code equals ServerCode.SUCCESS, and
        // onUploadSuccess then gets null as its value. Any other code passes the server's message
        // to onUploadError.
        MetaMode meta = AppUtils.getMetaModeFormJson(json);
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            view.onUploadSuccess(null);
        } else {
            view.onUploadError(meta.getMessage());
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {
        view.onUploadError(errorMessage);
    }
}
