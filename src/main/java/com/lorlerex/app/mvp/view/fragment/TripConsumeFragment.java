/*
 * Fetches a trip's cost breakdown by trip id once the host activity exists and writes it into
 * views of the host activity's own layout, looked up by id. It then switches the host from loading
 * to content. The host must be a BaseTitleErrorViewActivity whose layout holds every id used in
 * showTripConsume. A failed request shows the host's error view with the server's error text, and
 * loadData can be called again to repeat the request.
 */
package com.lorlerex.app.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.http.BaseCallBack;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.TripConsumeData;
import com.lorlerex.app.views.MoneyTextView;

import java.util.HashMap;

/**
 * Loads the cost breakdown of a trip (/getTripConsumeById) and fills the cost rows of its host
 * screen; on failure the host shows its error view.
 */
public class TripConsumeFragment extends Fragment {

    public static TripConsumeFragment newInstance(String tripId) {
        Bundle args = new Bundle();
        args.putString("trip_id", tripId);
        TripConsumeFragment fragment = new TripConsumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public void loadData() {
        HashMap<String, String> param = new HashMap<>();
        // The trip id comes from the arguments set by newInstance.
        param.put("tripId", getArguments().getString("trip_id"));
        new HttpTask().path("/getTripConsumeById").method(Request.Method.GET).param(param)
                .execute(new BaseCallBack<TripConsumeData>() {
                    @Override
                    public void onRequestSuccess(TripConsumeData data) {
                        // The reply can arrive after the fragment has been detached. isAdded
                        // guards both callbacks, because getActivity would then return null.
                        if (isAdded()) {
                            showTripConsume(data);
                        }
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        if (isAdded()) {
                            ((BaseTitleErrorViewActivity) getActivity()).showErrorView(errorMessage);
                        }
                    }
                });
    }

    private void showTripConsume(TripConsumeData data) {
        Activity activity = getActivity();
        ((MoneyTextView) activity.findViewById(R.id.tv_real_pay)).setTextContentAndColor(data.getRealPay());
        ((TextView) activity.findViewById(R.id.tv_pay_type)).setText(data.getPayTypeStr());
        ((TextView) activity.findViewById(R.id.tv_total_time)).setText(data.getTotlaTimeStr());
        ((TextView) activity.findViewById(R.id.tv_free_time)).setText(data.getFreeTimeStr());
        ((TextView) activity.findViewById(R.id.tv_standard)).setText(data.getStandardMoney());
        ((TextView) activity.findViewById(R.id.tv_discount)).setText(data.getDiscountStr());
        ((TextView) activity.findViewById(R.id.tv_coupon_discount)).setText(data.getCouponDiscountStr());
        ((TextView) activity.findViewById(R.id.tv_ori_pay)).setText(data.getOriPayStr());
        // INVISIBLE keeps the pay type's place in the layout for a free order, while the optional
        // rows below use GONE and collapse entirely. Example: if hasFreeTime is false and
        // hasDiscount is true, the free time row is hidden and the discount row is shown.
        activity.findViewById(R.id.tv_pay_type).setVisibility(data.isFreeOrder() ? View.INVISIBLE : View.VISIBLE);
        activity.findViewById(R.id.rl_free_time).setVisibility(data.hasFreeTime() ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.rl_discount).setVisibility(data.hasDiscount() ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.rl_coupon_discount).setVisibility(data.hasCouponDiscount() ? View.VISIBLE : View.GONE);
        ((BaseTitleErrorViewActivity) activity).showContentView();
    }
}
