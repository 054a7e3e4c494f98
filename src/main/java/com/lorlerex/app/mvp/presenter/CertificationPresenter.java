/*
 * Drives the real-name screen. onIdCardTextChanged enables the auth button only while the ID
 * number passes AppUtils.isIdentityCardValid. authenticate reads the name and ID from the view,
 * checks them, and POSTs them with phone number and code to /submitIdCardAuth. Success calls
 * onAuthSuccess; local check errors and server failures both go through showIdCardError.
 */
package com.lorlerex.app.mvp.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.view.CertificationView;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

/**
 * 实名认证：姓名与身份证号提交公安认证
 */
public class CertificationPresenter extends BasePresenter<CertificationView> {
    private CertificationView view;

    public CertificationPresenter(CertificationView view) {
        this.view = view;
    }

    public void onIdCardTextChanged(String idCard) {
        view.setAuthButtonSelected(AppUtils.isIdentityCardValid(idCard));
    }

    public void onBackClick() {
        view.closePage();
    }

    public void authenticate(String mobile, String code) {
        String name = view.getName();
        String idCard = view.getIdCard();
        // The name is checked before the ID number, so when both are wrong only the empty-name
        // message shows.
        if (TextUtils.isEmpty(name)) {
            view.showIdCardError("姓名不能为空");
        } else if (!AppUtils.isIdentityCardValid(idCard)) {
            view.showIdCardError("身份证号不正确");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("realName", name);
            params.put("identityCard", idCard);
            params.put("phoneNumber", AppUtils.getEmptyString(mobile));
            params.put("code", AppUtils.getEmptyString(code));
            new HttpTask().path("/submitIdCardAuth").method(Request.Method.POST).param(params)
                    .execute(new BaseCallBack<Void>() {
                        @Override
                        public void onRequestSuccess(Void result) {
                            super.onRequestSuccess(result);
                            view.onAuthSuccess();
                        }

                        @Override
                        public void onRequestFail(int errorCode, String message) {
                            view.showIdCardError(message);
                        }
                    });
        }
    }
}
