/*
 * Fetches the free ride activity with a GET to /getFreeActivityInfo and hands the parsed
 * FreeRideMode to the LoadDataCallback view. handleResult runs the BaseCallBack success handling
 * before onDataLoaded.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.FreeRideMode;
import com.lorlerex.app.mvp.callback.LoadDataCallback;

public class FreeRideModel {
    private LoadDataCallback<FreeRideMode> view;
    
    public FreeRideModel(LoadDataCallback<FreeRideMode> view) {
        this.view = view;
    }
    
    public void loadFreeActivity() {
        new HttpTask()
        .path("/getFreeActivityInfo")
        .method(Request.Method.GET)
        .execute(new BaseCallBack<FreeRideMode>(view){

            @Override
            public void onRequestSuccess(FreeRideMode result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.onError(status);
            }

            public void handleResult(FreeRideMode result) {
                super.onRequestSuccess(result);
                view.onDataLoaded(result);
            }
        });
    }
}
