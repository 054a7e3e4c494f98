/*
 * Loads either a trip's result or its details by tripId, both parsed as OrderDetailData, and
 * reports through the BikePhotoView upload callbacks: onUploadSuccess with the data or
 * onUploadError with the status text. The two methods differ only in their path,
 * /getTripResultById versus /getTripDetailById. Each call replaces the shared params field with a
 * fresh base map. Because both requests land on the same callbacks, the view cannot tell which
 * request a reply belongs to.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.OrderDetailData;
import com.lorlerex.app.mvp.view2.BikePhotoView;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

public class TripDetailPresenter {
    private BikePhotoView<OrderDetailData> view;
    /**
     * Rebuilt by every load call and holds only the fields of the last request.
     */
    private HashMap<String, String> params;
    
    public TripDetailPresenter(BikePhotoView<OrderDetailData> view) {
        this.view = view;
    }

    public void loadTripResult(String tripId){
        params = AppUtils.getBaseHashMap();
        params.put("tripId", tripId);
        
        new HttpTask()
        .path("/getTripResultById")
        .method(Request.Method.GET)
        .param(params)
        .execute(new BaseCallBack<OrderDetailData>(view){
            @Override
            public void onRequestSuccess(OrderDetailData result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                // Only the status text reaches the view; errorCode is not passed on.
                view.onUploadError(status);
            }

            public void handleResult(OrderDetailData result) {
                super.onRequestSuccess(result);
                view.onUploadSuccess(result);
            }
        });
    }
    
    public void loadTripDetail(String tripId){
        params = AppUtils.getBaseHashMap();
        params.put("tripId", tripId);
        
        new HttpTask()
        .path("/getTripDetailById")
        .method(Request.Method.GET)
        .param(params)
        .execute(new BaseCallBack<OrderDetailData>(view){
            @Override
            public void onRequestSuccess(OrderDetailData result) {
                handleResult(result);
            }
            
            @Override
            public void onRequestFail(int errorCode, String status) {
                // Same handling as in loadTripResult: only the status text reaches the view.
                view.onUploadError(status);
            }

            public void handleResult(OrderDetailData result) {
                super.onRequestSuccess(result);
                view.onUploadSuccess(result);
            }
        });
    }
}
