/*
 * Fetches invite information with a GET to /getInviteInfo and hands the InviteInfoData to the
 * LoadDataCallback view. handleResult runs the BaseCallBack success handling before onDataLoaded.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.InviteInfoData;
import com.lorlerex.app.mvp.callback.LoadDataCallback;

public class InviteInfoModel {
    private LoadDataCallback<InviteInfoData> view;
    
    public InviteInfoModel(LoadDataCallback<InviteInfoData> view) {
        this.view = view;
    }
    
    public void loadInviteInfo(){    
        new HttpTask()
        .path("/getInviteInfo")
        .method(Request.Method.GET)
        .execute(new BaseCallBack<InviteInfoData>(view){
            @Override
            public void onRequestSuccess(InviteInfoData result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.onError(status);
            }

            public void handleResult(InviteInfoData result) {
                super.onRequestSuccess(result);
                view.onDataLoaded(result);
            }
        });
    }
}
