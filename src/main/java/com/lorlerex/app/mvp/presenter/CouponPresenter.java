/*
 * Loads coupon info with a GET and hands the parsed model to the view on success, or the message
 * on failure.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.CouponCodeModel;
import com.lorlerex.app.mvp.view2.BikePhotoView;

public class CouponPresenter {
    private BikePhotoView view;

    public CouponPresenter(BikePhotoView view) {
        this.view = view;
    }

    public void fetchCoupon() {
        // The view also goes into BaseCallBack, so its base handling can act on the view alongside
        // the callbacks below.
        new HttpTask().path("/getCouponInfo").method(Request.Method.GET).execute(new BaseCallBack<CouponCodeModel>(view) {
            @Override
            public void onRequestSuccess(CouponCodeModel couponCodeModel) {
                // super runs BaseCallBack's own success handling first. Only then does the model
                // reach the view.
                super.onRequestSuccess(couponCodeModel);
                CouponPresenter.this.view.onUploadSuccess(couponCodeModel);
            }

            @Override
            public void onRequestFail(int errorType, String message) {
                // Failure skips super, so only the view's onUploadError reacts.
                CouponPresenter.this.view.onUploadError(message);
            }
        });
    }
}
