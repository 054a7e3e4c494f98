/*
 * Checks for an unfinished trip with a GET to /v2/getUnfinishTrip and passes the UnfinishTripData
 * to dispatchTripStatus after the base success handling.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.callback.UnfinishTripCallback;

public class UnfinishTripModel {
    private UnfinishTripCallback view;
    
    public UnfinishTripModel(UnfinishTripCallback view) {
        this.view = view;
    }
    
    public void loadUnfinishTrip() {
        
        new HttpTask()
        .path("/v2/getUnfinishTrip")
        .method(Request.Method.GET)
        .execute(new BaseCallBack<UnfinishTripData>(view){
            @Override
            public void onRequestSuccess(UnfinishTripData result) {
                handleResult(result);
            }
            
            // The body is empty, so when the request fails the view receives no callback.
            @Override
            public void onRequestFail(int errorCode, String status) {
            }

            public void handleResult(UnfinishTripData result) {
                super.onRequestSuccess(result);
                view.dispatchTripStatus(result);
            }
        });
    }
}
