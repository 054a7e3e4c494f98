/*
 * Shows the stats and trace map of one finished trip for an order. start passes the order id, the
 * caller's short class name and a status as extras. onCreate binds the views, reads the extras and
 * asks the presenter to set the title and load the detail while a loading view shows. The
 * OrderDetailView methods fill the stats, show or hide the comment button, the photo link and the
 * consume-detail row, and open follow-up screens. Clicks go to the presenter. The status decides
 * how comment and bike-park success messages are handled: status 200 closes the screen, status 300
 * only hides the comment button.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.OrderDetailData;
import com.lorlerex.app.mvp.presenter2.OrderDetailPresenter;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.utils.message.Message;

/**
 * 行程结束详情页
 */
public class TripOverDetailActivity extends BaseTitleErrorViewActivity implements OrderDetailView {

    /**
     * Order id from the "tripId" extra; getTripId hands this same value to the presenter.
     */
    private String tripId;

    /**
     * Null until showOrderDetail runs, so openBikePhotoSubmit sends a null "bike_id" if called before
     * the detail loads.
     */
    private String bikeId;

    /**
     * Read from "order_status", or -1 when absent. Only 200 (trip result) and 300 (trip detail) have
     * meaning here.
     */
    private int orderStatus;

    @BindView(R.id.trip_map_imageView)
    ImageView tripMapImageView;
    @BindView(R.id.kilometres_TextView)
    TextView kilometresTextView;
    @BindView(R.id.ride_time_textView)
    TextView rideTimeTextView;
    @BindView(R.id.carbon_TextView)
    TextView carbonTextView;
    @BindView(R.id.speed_TextView)
    TextView speedTextView;
    @BindView(R.id.calories_TextView)
    TextView caloriesTextView;
    @BindView(R.id.update_photo_textView)
    TextView updatePhotoTextView;
    @BindView(R.id.trip_comment_textView)
    TextView tripCommentTextView;
    @BindView(R.id.move_comment_textView)
    Button moveCommentTextView;
    @BindView(R.id.consume_detail_textView)
    TextView consumeDetailTextView;
    @BindView(R.id.waves_line)
    ImageView wavesLine;
    @BindView(R.id.update_comment_relativeLayout)
    RelativeLayout updateCommentRelativeLayout;
    @BindView(R.id.trip_split_imageView)
    ImageView tripSplitImageView;


    private OrderDetailData orderDetailData;
    private String fromActivity;

    /**
     * Builds the launch intent. The status becomes "order_status", which isTripResult and
     * isTripDetail test. The caller's short class name is stored as "from_activity"; Android
     * returns that name with a leading dot when the class sits under the app package.
     */
    public static void start(Activity context,String orderId,  int status) {
        Intent intent = new Intent();
        intent.setClass(context, TripOverDetailActivity.class);
        intent.putExtra("tripId", orderId);
        intent.putExtra("from_activity", context.getComponentName().getShortClassName());
        intent.putExtra("order_status", status);
        context.startActivity(intent);
    }

    /**
     * Runs in onCreate before the presenter updates the title and loads detail, so getTripId,
     * isTripResult and isTripDetail already reflect the launch extras.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            tripId = getIntent().getStringExtra("tripId");
            fromActivity = getIntent().getStringExtra("from_activity");
            orderStatus = getIntent().getIntExtra("order_status", -1);
        }
    }

    /**
     * Logs a statistics event before starting SubmitBikePhotoActivity with the bike id taken from
     * the loaded detail.
     */
    @Override
    public void openBikePhotoSubmit() {
        StatisticUtils.onEvent("bike_photo_in_trip_result");
        Intent intent = new Intent(this, SubmitBikePhotoActivity.class);
        intent.putExtra("bike_id", bikeId);
        moveToActivity(intent);
    }

    /**
     * Keeps the whole detail for openTripComment and the bike id for openBikePhotoSubmit, then fills the
     * stats and loads the trace image into the map view.
     */
    @Override
    public void showOrderDetail(OrderDetailData orderDetailData) {
        this.orderDetailData = orderDetailData;
        // Kept so the photo screen can be told which bike the trip used.
        this.bikeId =orderDetailData.getBikeId();
        kilometresTextView.setText(orderDetailData.getTotalDistance());
        rideTimeTextView.setText(orderDetailData.getTotalTimeStr());
        carbonTextView.setText(orderDetailData.getCarbonEmission());
        speedTextView.setText(orderDetailData.getSpeed());
        caloriesTextView.setText(orderDetailData.getCalorie());
        // Passes this activity, the map view and the trace URL to VolleyManager, which puts the
        // image into tripMapImageView.
        VolleyManager.getInstance().requestByImageRequest(this, tripMapImageView, orderDetailData.getTraceImageUrl());
    }

    @Override
    public void showTitle(String title) {
        setMidTitle(title);
    }

    /**
     * Does nothing until showOrderDetail has stored the detail, because the comment list handed to
     * TripCommentActivity comes from it.
     */
    @Override
    public void openTripComment() {
        if (orderDetailData != null) {
            StatisticUtils.onEvent("comment_in_trip_result");
            TripCommentActivity.start(this, tripId, orderDetailData.getCommentList());
        }
    }

    @Override
    public void openTripConsume() {
        TripConsumeActivity.start(this, tripId);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public String getTripId() {
        return tripId;
    }

    /**
     * Replaces the comment and photo area with the consume-detail link and the wave line. The cast
     * requires tripSplitImageView's parent to be a RelativeLayout, or it throws
     * ClassCastException.
     */
    @Override
    public void showConsumeDetail() {
        updateCommentRelativeLayout.setVisibility(View.GONE);
        wavesLine.setVisibility(View.VISIBLE);
        consumeDetailTextView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tripSplitImageView.getLayoutParams();
        // Both side margins of the split image are set to the pixel value of 15dp, so it no longer
        // spans the full width.
        params.leftMargin = DensityUtils.dp2px(this, 15);
        params.rightMargin = DensityUtils.dp2px(this, 15);
        tripSplitImageView.setLayoutParams(params);
    }

    @Override
    public void showCommentButton() {
        moveCommentTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhotoUpload() {
        // Hides the photo link and gives the comment link new wrap-content params centered in its
        // parent. This drops any rules the layout file set on that view, and the parent must be a
        // RelativeLayout.
        updatePhotoTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tripCommentTextView.setLayoutParams(lp);
    }

    @Override
    public boolean isTripResult() {
        // Any other status, including the -1 default for a missing extra, makes both this and
        // isTripDetail false, so onEvent ignores both message types.
        return orderStatus == 200;
    }

    @Override
    public boolean isTripDetail() {
        return orderStatus == 300;
    }

    /**
     * INVISIBLE keeps the button's space, so the layout around it does not shift.
     */
    @Override
    public void hideCommentButton() {
        moveCommentTextView.setVisibility(View.INVISIBLE);
    }


    protected OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter();
    }

    /**
     * Both comment views lead to the same presenter call, after the same statistics event. Every
     * bound id has a case, so nothing falls through.
     */
    @OnClick({R.id.move_comment_textView, R.id.trip_comment_textView, R.id.update_photo_textView, R.id.consume_detail_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_photo_textView:
                ((OrderDetailPresenter) getPresenter()).onUploadPhotoClick();
                break;
            case R.id.trip_comment_textView:
            case R.id.move_comment_textView:
                StatisticUtils.onEvent("enter_trip_comment");
                ((OrderDetailPresenter) getPresenter()).onCommentClick();
                break;
            case R.id.consume_detail_textView:
                ((OrderDetailPresenter) getPresenter()).onConsumeDetailClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_over);
        // Must follow setContentView so the views exist. The generated binding throws if a
        // required id is missing from the layout.
        ButterKnife.bind(this);
        // Reads the extras before any presenter call, because the presenter gets the trip id and
        // status back through this view.
        readIntentExtras();
        ((OrderDetailPresenter) getPresenter()).updateTitle();
        // Shows the loading view before the request starts. onErrorRefresh retries without showing
        // it again.
        showLoadingView();
        ((OrderDetailPresenter) getPresenter()).loadDetail();
    }

    @Override
    protected void onErrorRefresh() {
        ((OrderDetailPresenter) getPresenter()).loadDetail();
    }

    /**
     * super runs first so the base activity still handles the message.
     */
    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.getType()) {
            case Message.Type.ADD_TRIP_COMMENT_SUCCESS:
                // After a comment is added, the result screen closes. The detail screen stays open
                // and hides its comment button so the button can't be pressed again.
                if (isTripResult()) {
                    backAction();
                } else if (isTripDetail()) {
                    hideCommentButton();
                }
                break;
            case Message.Type.SUBMIT_BIKE_PARK_SUCCESS:
                // A successful bike-park submission closes only the trip-result screen.
                if (isTripResult()) {
                    backAction();
                }
                break;
        }
    }
}
