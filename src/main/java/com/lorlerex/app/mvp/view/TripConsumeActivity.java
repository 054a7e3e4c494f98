/*
 * Shows the cost breakdown of one trip: the actual payment, pay type, total and free time,
 * standard fee, discounts and original price. start passes the trip id as an intent extra.
 * onCreate reads it, shows the loading view and asks TripConsumePresenter to load the data. The
 * presenter answers through the TripConsumeView callbacks: showTripConsume fills the texts, and
 * the visibility setters show or hide the optional rows. onErrorRefresh repeats the same load with
 * the stored id.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.TripConsumeData;
import com.lorlerex.app.mvp.presenter2.TripConsumePresenter;
import com.lorlerex.app.views.MoneyTextView;

/**
 * 行程消费明细页面
 */

public class TripConsumeActivity extends BaseTitleErrorViewActivity implements TripConsumeView {

    /**
     * Read from the "trip_id" extra by loadTripId. It is null when the extra is missing and is
     * then passed to the presenter as null.
     */
    private String tripId;
    @BindView(R.id.tv_real_pay_title)
    TextView mTvRealPayTitle;
    @BindView(R.id.tv_real_pay)
    MoneyTextView mTvRealPay;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.v_seperate)
    View mVSeperate;
    @BindView(R.id.tv_total_time_title)
    TextView mTvTotalTimeTitle;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.rl_total_time)
    RelativeLayout mRlTotalTime;
    @BindView(R.id.tv_free_time_title)
    TextView mTvFreeTimeTitle;
    @BindView(R.id.tv_free_time)
    TextView mTvFreeTime;
    @BindView(R.id.rl_free_time)
    RelativeLayout mRlFreeTime;
    @BindView(R.id.tv_standard_title)
    TextView mTvStandardTitle;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.rl_standard)
    RelativeLayout mRlStandard;
    @BindView(R.id.tv_discount_title)
    TextView mTvDiscountTitle;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;
    @BindView(R.id.tv_ori_pay_title)
    TextView mTvOriPayTitle;
    @BindView(R.id.tv_ori_pay)
    TextView mTvOriPay;
    @BindView(R.id.rl_ori_pay)
    RelativeLayout mRlOriPay;
    @BindView(R.id.tv_coupon_discount)
    TextView mTvCouponDiscount;
    @BindView(R.id.rl_coupon_discount)
    RelativeLayout mRlCouponDiscount;

    public static void start(Activity activity, String tripId) {
        Intent intent = new Intent();
        intent.setClass(activity, TripConsumeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("trip_id", tripId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void loadTripId() {
        if (getIntent() != null) {
            tripId = getIntent().getStringExtra("trip_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_consume);
        ButterKnife.bind(this);
        // The id must be loaded before the request below, which uses it.
        loadTripId();
        setMidTitle("消费明细");
        showLoadingView();
        ((TripConsumePresenter) getPresenter()).loadTripConsume(tripId);
    }

    protected TripConsumePresenter newPresenter() {
        return new TripConsumePresenter(this);
    }

    @Override
    protected Object createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can return a different
        // TripConsumePresenter.
        return newPresenter();
    }

    @Override
    protected void onErrorRefresh() {
        ((TripConsumePresenter) getPresenter()).loadTripConsume(tripId);
    }

    @Override
    public void showTripConsume(TripConsumeData data) {
        // Each value is shown as the bean supplies it, with no formatting or null handling here.
        // The real-pay value goes through MoneyTextView's setTextContentAndColor rather than
        // setText.
        mTvRealPay.setTextContentAndColor(data.getRealPay());
        mTvPayType.setText(data.getPayTypeStr());
        mTvTotalTime.setText(data.getTotlaTimeStr());
        mTvFreeTime.setText(data.getFreeTimeStr());
        mTvStandard.setText(data.getStandardMoney());
        mTvDiscount.setText(data.getDiscountStr());
        mTvCouponDiscount.setText(data.getCouponDiscountStr());
        mTvOriPay.setText(data.getOriPayStr());
    }

    @Override
    public void setFreeTimeVisible(boolean visible) {
        // Hidden rows use GONE, so the remaining rows close up the gap.
        mRlFreeTime.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDiscountVisible(boolean visible) {
        mRlDiscount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCouponDiscountVisible(boolean visible) {
        mRlCouponDiscount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setPayTypeVisible(boolean visible) {
        // The pay type uses INVISIBLE instead of GONE, so it keeps its space in the layout while
        // hidden.
        mTvPayType.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
