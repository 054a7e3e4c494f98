package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.FreeRideMode;
import com.lorlerex.app.mvp.view2.BikePhotoView;

public class FreeRidePresenter {
    private BikePhotoView view;
    
    public FreeRidePresenter(BikePhotoView view) {
        this.view = view;
    }
    
    public void loadFreeActivity() {
        new HttpTask()
        .path("/getFreeActivityInfo")
        .method(0)
        .execute(new BaseCallBack<FreeRideMode>(view){

            @Override
            public void onRequestSuccess(FreeRideMode result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.showError(status);
            }

            public void handleResult(FreeRideMode result) {
                super.onRequestSuccess(result);
                view.showData(result);
            }
        });
    }
}
