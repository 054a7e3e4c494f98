package com.lorlerex.app.mvp.presenter;

import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.view2.InviteFriendView;

public class InviteFriendPresenter implements InviteDetailPresenter{
    private InviteFriendView view;
    
    public InviteFriendPresenter(InviteFriendView view) {
        this.view = view;
    }
    
    @Override
    public void loadInviteDetail(){
        new HttpTask()
        .path("/getInviteDetail")
        .method(0)
        .execute(new BaseCallBack<InviteFriendData>(view){
            @Override
            public void onRequestSuccess(InviteFriendData result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.showError(status);
            }

            public void handleResult(InviteFriendData result) {
                super.onRequestSuccess(result);
                view.showInviteDetail(result);
            }
        });
    }
}
