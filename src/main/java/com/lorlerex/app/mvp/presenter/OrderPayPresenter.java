/*
 * Fetches the payment details for a trip and coupon and routes the result to the view. Failures
 * are split into a repeat-payment case and all other errors.
 */
package com.lorlerex.app.mvp.presenter;

import com.android.volley.Request;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.OrderPayMode;
import com.lorlerex.app.mvp.view2.CommentView;
import com.lorlerex.app.utils.AppUtils;

import java.util.HashMap;

public class OrderPayPresenter {
    private CommentView view;

    public OrderPayPresenter(CommentView view) {
        this.view = view;
    }

    public void fetchTripPayInfo(String tripId, String couponId) {
        // Starts from the app's base parameter map, so its shared entries are sent along with
        // tripId and couponId. A null couponId is still stored as a key, since HashMap accepts
        // null values.
        HashMap<String, String> map = AppUtils.getBaseHashMap();
        map.put("tripId", tripId);
        map.put("couponId", couponId);
        new HttpTask().path("/getTripPayInfo").method(Request.Method.GET).param(map).execute(new BaseCallBack<OrderPayMode>(view) {
            @Override
            public void onRequestSuccess(OrderPayMode mode) {
                // BaseCallBack, which was given the view, handles success first through super. The
                // pay mode then goes to the view unchanged.
                super.onRequestSuccess(mode);
                OrderPayPresenter.this.view.onPayModeLoaded(mode);
            }

            @Override
            public void onRequestFail(int errorType, String message) {
                // Error type 40313 goes to onOrderError, so the view can handle it apart from
                // other errors.
                if (errorType == AppConstant.ServerCode.ORDER_REPEAT_PAY) {
                    OrderPayPresenter.this.view.onOrderError(message);
                } else {
                    OrderPayPresenter.this.view.onPayModeError(message);
                }
            }
        });
    }
}
