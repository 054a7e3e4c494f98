package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.InviteInfoData;
import com.lorlerex.app.mvp.view2.BikePhotoView;

public class InvitePresenter {
    private BikePhotoView  view;
    
    public InvitePresenter(BikePhotoView view) {
        this.view = view;
    }
    
    public void loadInviteInfo(){    
        new HttpTask()
        .path("/getInviteInfo")
        .method(0)
        .execute(new BaseCallBack<InviteInfoData>(view){
            @Override
            public void onRequestSuccess(InviteInfoData result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.showError(status);
            }

            public void handleResult(InviteInfoData result) {
                super.onRequestSuccess(result);
                view.showData(result);
            }
        });
    }
}
