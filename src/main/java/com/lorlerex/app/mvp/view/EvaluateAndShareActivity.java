/*
 * Shows one trip's bike, ride time, discount time and cost, lets the rider rate it with stars and
 * labels, and opens a share dialog. onCreate reads the "trip_id" extra, then loadData shows a
 * loading view and asks the EvaluatePresenter for the trip detail. The presenter answers through
 * showInitialEvaluate or showFinishedEvaluate. Each of those inflates one of two view stubs, looks
 * up the widgets inside it and passes the data to bindTripDetail. The click listeners set up along
 * the way later read tripId and tripDetail, so both must be set before those listeners fire.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.adapter.CommentLabelAdapter;
import com.lorlerex.app.base.BaseTransTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.TripDetailInfoData;
import com.lorlerex.app.mvp.presenter.EvaluatePresenter;
import com.lorlerex.app.utils.TripDetailPresenter;

/**
 * 单车评价, 分享给好友.
 */

public class EvaluateAndShareActivity extends BaseTransTitleErrorViewActivity implements
        EvaluateView {

    /**
     * Read from the "trip_id" extra. It stays null when the intent has no extras, and it is passed
     * unchanged to every presenter call here.
     */
    String tripId;

    TripDetailPresenter tripDetailPresenter;

    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_title_total_time)
    TextView mTvTitleTotalTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_title_free_time)
    TextView mTvTitleFreeTime;
    @BindView(R.id.tv_free_time)
    TextView mTvFreeTime;
    @BindView(R.id.tv_title_cost)
    TextView mTvTitleCost;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.vs_evaluate_initial)
    ViewStub mVsEvaluateInitial;
    @BindView(R.id.vs_evaluate_finish)
    ViewStub mVsEvaluateFinish;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    /**
     * These widgets live inside the inflated stubs, so they are null until showInitialEvaluate or
     * showFinishedEvaluate looks them up. The finished path sets only tipsTextView and the two
     * share views.
     */
    RatingBar ratingBar;
    private TextView tipsTextView;
    private TextView shareTipsTextView;
    private TextView shareDetailTextView;
    private Button submitButton;
    private GridView labelGridView;
    TripDetailInfoData tripDetail;
    /**
     * Built from the trip detail's comment list. On submit it supplies the selected label ids,
     * already joined.
     */
    CommentLabelAdapter labelAdapter;

    public EvaluateAndShareActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Must run before loadData, because loadData sends tripId to the presenter. A missing extra
     * leaves tripId null instead of failing here.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            tripId = intent.getExtras().getString("trip_id");
        }
        tripDetailPresenter = new TripDetailPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return createEvaluatePresenter();
    }

    /**
     * The return type is EvaluatePresenter, so the casts on getPresenter() in loadData,
     * onErrorRefresh and the submit click hold even for an override.
     */
    protected EvaluatePresenter createEvaluatePresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    public void loadData() {
        // The loading view goes up first. The presenter then calls back into one of the show
        // methods with the trip detail.
        showLoadingView();
        ((EvaluatePresenter) getPresenter()).loadTripDetail(tripId);
    }

    /**
     * The error view's retry repeats the same trip load for the same tripId.
     */
    @Override
    protected void onErrorRefresh() {
        ((EvaluatePresenter) getPresenter()).loadTripDetail(tripId);
    }


    /**
     * Submit is enabled only for a rating above zero. For example, 0 stars keeps it disabled and 1
     * star enables it. Nothing calls this at inflation, so until the first rating change the
     * button keeps the state it was inflated with.
     */
    final void updateSubmitEnabled() {
        float evaluateRating = ratingBar.getRating();
        boolean enable = evaluateRating > 0;
        submitButton.setEnabled(enable);
    }

    @Override
    public void showInitialEvaluate(TripDetailInfoData tripDetail) {
        this.tripDetail = tripDetail;
        try {
            // ViewStub.inflate throws IllegalStateException once the stub has been inflated and
            // removed from its parent. Catching it lets a repeated call go on to look up the views
            // already in the hierarchy.
            mVsEvaluateInitial.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looked up from the whole window after inflation, because these ids exist only in the
        // inflated layout.
        ratingBar = (RatingBar) findViewById(R.id.rb_level);
        submitButton = (Button) findViewById(R.id.btn_submit_evaluate);
        labelGridView = (GridView) findViewById(R.id.gv_labels);
        ScrollView detailScrollView = (ScrollView) findViewById(R.id.sv_evaluate_initial);
        // The finished layout reuses the share view ids, so the search is limited to this scroll
        // view to pick the initial copies.
        shareTipsTextView = (TextView) detailScrollView.findViewById(R.id.tv_share_tips);
        shareDetailTextView = (TextView) detailScrollView.findViewById(R.id.tv_share_detail);
        labelAdapter = new CommentLabelAdapter(EvaluateAndShareActivity.this, tripDetail.getCommentList());
        labelGridView.setVisibility(View.VISIBLE);
        labelGridView.setAdapter(labelAdapter);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EvaluatePresenter) getPresenter()).submitEvaluate(tripId, ratingBar.getRating(), EvaluateAndShareActivity.this.labelAdapter.joinSelectedIds());
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
                updateSubmitEnabled();
            }
        });
        bindTripDetail(tripDetail);
    }


    /**
     * Hides the rating form so only the finished layout shows. A scroll view that is missing or
     * already hidden is left alone.
     */
    private void hideInitialScrollView() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_evaluate_initial);
        if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFinishedEvaluate(TripDetailInfoData tripDetail) {
        this.tripDetail = tripDetail;
        try {
            // A repeated call throws here and is ignored. The lookups below then find the views
            // from the first inflation.
            mVsEvaluateFinish.inflate();
        } catch (Exception e) {
        }
        // Hides the rating form in case showInitialEvaluate inflated it earlier on this screen.
        hideInitialScrollView();
        tipsTextView = (TextView) findViewById(R.id.tv_evaluate_tips);
        ScrollView detailScrollView = (ScrollView) findViewById(R.id.sv_evaluate_finish);
        // Reassigning these fields makes bindTripDetail fill the finished layout's share views,
        // not the hidden initial ones.
        shareTipsTextView = (TextView) detailScrollView.findViewById(R.id.tv_share_tips);
        shareDetailTextView = (TextView) detailScrollView.findViewById(R.id.tv_share_detail);
        bindTripDetail(tripDetail);
    }

    /**
     * Fills the header rows and wires the three share entry points to the same dialog. Callers
     * must set shareTipsTextView and shareDetailTextView first, and both show methods do. The tip
     * text ends with the trip's first-trip minutes: a value of 30 gives "…获得30分钟免费骑行优惠".
     */
    public void bindTripDetail(final TripDetailInfoData tripDetail) {
        if (tripDetail != null) {
            ((TextView) findViewById(R.id.tv_title_total_time)).setText("骑行时长");
            ((TextView) findViewById(R.id.tv_title_free_time)).setText("优惠时长");
            ((TextView) findViewById(R.id.tv_title_cost)).setText("骑行花费");
            mTvCarNum.setText(tripDetail.getBikeStr());
            mTvTotalTime.setText(tripDetail.getTotalTimeStr());
            mTvFreeTime.setText(tripDetail.getFreeTimeStr());
            mTvCost.setText(tripDetail.getCostStr());
        }

        shareTipsTextView.setText("分享并邀请好友骑行，您将获得"
                + tripDetail.getFirstTripTime() + "分钟免费骑行优惠");
        // Both share entries open the same dialog with the same share info, captured from this
        // tripDetail.
        shareDetailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialogFragment.show(getSupportFragmentManager(),
                        tripDetail.getShareInfo());
            }
        });
        // The share tip, the share link and the top icon become visible only once trip data has
        // been bound.
        shareTipsTextView.setVisibility(View.VISIBLE);
        shareDetailTextView.setVisibility(View.VISIBLE);
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialogFragment.show(getSupportFragmentManager(),
                        tripDetail.getShareInfo());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. ButterKnife.bind fills the @BindView fields that the callbacks use, and
        // initData sets tripId before loadData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_and_share);
        ButterKnife.bind(this);
        setMidTitle("评价及分享");
        initData();
        loadData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The analytics calls come in pairs under one page name: onPageEnd and onPause here close
        // what onPageStart and onResume opened in onResume.
        MobclickAgent.onPageEnd("EvaluateAndShareActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EvaluateAndShareActivity");
        MobclickAgent.onResume(this);
    }
}
