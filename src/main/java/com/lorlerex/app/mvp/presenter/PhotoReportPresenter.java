/*
 * Submits a bike report with photos as a multipart upload, choosing one of two endpoints by form
 * type, and maps the reply onto a PhotoReportView. submitReport gathers the shared fields, adds
 * the type-specific ones, signs the map through NativeHelper and attaches each photo as a numbered
 * file part. It passes itself as the listener, so the result comes back through onSuccessResponse
 * or onErrorResponse.
 */
package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view.PhotoReportActivity;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.mvp.view2.PhotoReportView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.NativeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhotoReportPresenter implements JsonResponseListener, PhotoReportModel{
    private PhotoReportView view;
    /**
     * Rebuilt on each submitReport call.
     */
    private HashMap<String,String> params;

    public PhotoReportPresenter(PhotoReportView view){
        this.view = view;
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        MetaMode meta = AppUtils.getMetaModeFormJson(json);
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            view.onReportSuccess();
        } else {
            view.onReportFailure(meta.getMessage());
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {
        view.onReportFailure(errorMessage);
    }

    @Override
    public void submitReport(PhotoReportActivity.ReportForm form) {
        String url;

        params = new HashMap<>();
        // The bike and location fields are sent to both endpoints, each passed through
        // AppUtils.getEmptyString first.
        params.put("bikeId", AppUtils.getEmptyString(form.bikeId));
        params.put("isBikeId", AppUtils.getEmptyString(form.lockFlag));
        params.put("latitude", AppUtils.getEmptyString(form.lat));
        params.put("longitude", AppUtils.getEmptyString(form.lng));
        // isTypeOne selects "/v2/troubleReport", sending fault ids, device fields, and form.remark
        // under "content". Otherwise the request goes to "/submitReportParkPhoto" with
        // form.extraInfo under "remark". The key "remark" therefore carries different form fields
        // depending on the endpoint.
        if (form.isTypeOne()) {
            url = "/v2/troubleReport";
            params.put("contentId", AppUtils.getEmptyString(form.faultTypeIds));
            params.put("content", AppUtils.getEmptyString(form.remark));
            params.put("imei", AppUtils.getEmptyString(form.deviceId));
            params.put("mobileType", AppUtils.getEmptyString(form.deviceModel));
        } else {
            url = "/submitReportParkPhoto";
            params.put("remark", AppUtils.getEmptyString(form.extraInfo));
        }

        HashMap<String, String> headerParams = AppUtils.getHeaderMap();
        // Signing runs after every text field is in place, so all of them are passed to the
        // signer. Photos are added separately as file parts.
        params = NativeHelper.getInstance().generateSignParams(params, headerParams);
        Map<String, String[]> files = new HashMap<>();
        // Parts are named by position: photos at index 0 and 1 become "pic1" and "pic2". The path
        // is always dir plus name. Local photos are uploaded under getName and others under
        // getRemoteName. With an empty or null list no file parts are added, but the request is
        // still sent.
        if (!AppUtils.isListEmpty(form.photos)){
            for (int i=0; i<form.photos.size(); i++) {
                if (form.photos.get(i).isLocal()){
                    files.put("pic"+(i+1), new String[]{form.photos.get(i).getDir()+form.photos.get(i).getName(), form.photos.get(i).getName()});
                }else{
                    files.put("pic"+(i+1), new String[]{form.photos.get(i).getDir()+form.photos.get(i).getName(), form.photos.get(i).getRemoteName()});
                }

            }
        }
        // The endpoint chosen above is appended to the base URL.
        VolleyManager.getInstance().uploadFileToServer(APIConstant.getBaseUrl() + url, files, params, this);

    }
}
