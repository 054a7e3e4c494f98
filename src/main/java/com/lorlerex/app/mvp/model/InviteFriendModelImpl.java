/*
 * Implements InviteFriendModel by GETting /getInviteDetail and passing the InviteFriendData to
 * onInviteFriendLoaded. handleResult runs the BaseCallBack success handling first, then notifies
 * the view.
 */
package com.lorlerex.app.mvp.model;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.InviteFriendData;
import com.lorlerex.app.mvp.callback.InviteSuccessCallback;

public class InviteFriendModelImpl implements InviteFriendModel{
    private InviteSuccessCallback view;
    
    public InviteFriendModelImpl(InviteSuccessCallback view) {
        this.view = view;
    }
    
    @Override
    public void loadInviteDetail(){
        new HttpTask()
        .path("/getInviteDetail")
        .method(Request.Method.GET)
        .execute(new BaseCallBack<InviteFriendData>(view){
            @Override
            public void onRequestSuccess(InviteFriendData result) {
                handleResult(result);
            }
            @Override
            public void onRequestFail(int errorCode, String status) {
                view.onError(status);
            }

            public void handleResult(InviteFriendData result) {
                super.onRequestSuccess(result);
                view.onInviteFriendLoaded(result);
            }
        });
    }
}
