/*
 * Lets the user rate a finished trip, optionally pick comment labels and type a remark, then
 * submit through an EvaluationPresenter. A caller opens it with start, which passes the trip id
 * and the label list as JSON intent extras. onCreate binds views, decodes those extras, wires the
 * rating and keyboard listeners and fills the label grid. The submit button and the comment
 * section are enabled once a rating of at least 1 is set. Submission calls the presenter with no
 * arguments, and the activity supplies trip id, remark, rating and selected label ids through its
 * view getters.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorlerex.app.R;
import com.lorlerex.app.adapter.CommentLabelAdapter;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.CommentData;
import com.lorlerex.app.mvp.presenter2.EvaluationPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.views.SoftKeyBoardStatusView;
import com.lorlerex.app.views.WrapContentGridView;

import java.util.List;

/**
 * 对行程进行评价
 */
public class TripCommentActivity extends BaseTitleErrorViewActivity implements WalletDetailView {

    @BindView(R.id.rb_level)
    RatingBar mRbLevel;
    @BindView(R.id.gv_labels)
    WrapContentGridView mGvLabels;
    @BindView(R.id.et_comment_mark)
    EditText mEtCommentMark;
    @BindView(R.id.ll_comment_content)
    LinearLayout mLlCommentContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;
    @BindView(R.id.softkeyboard_view)
    SoftKeyBoardStatusView mSoftkeyboardView;
    /**
     * Read from the "trip_id" extra; null if the activity was started without it.
     */
    private String tripId;
    /**
     * Set only when initLabels finds at least one label.
     */
    private CommentLabelAdapter labelAdapter;
    /**
     * Label choices decoded from the "trip_comment_list" JSON extra; stays null when that extra is
     * absent or empty.
     */
    private List<CommentData> comments;

    public static void start(Activity activity, String tripId, List<CommentData> comments) {
        Intent intent = new Intent();
        intent.setClass(activity, TripCommentActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("trip_id", tripId);
        // The list travels as a JSON string, and readIntentExtras turns it back into a
        // List<CommentData>.
        intent.putExtra("trip_comment_list", AppUtils.toJson(comments));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initRatingListeners() {
        mRbLevel.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is raised to 1. Because setRating changes the value, the
                // listener fires again with 1, and that second call enables submit and shows the
                // comment section.
                if (rating < 1) {
                    mRbLevel.setRating(1);
                } else {
                    mBtnSubmit.setEnabled(true);
                    mLlCommentContent.setVisibility(View.VISIBLE);
                }
            }
        });
        mSoftkeyboardView.setSoftKeyBoardListener(new SoftKeyBoardStatusView.KeyBoardStatusListener() {
            @Override
            public void onKeyBoardShow(boolean isSizeChanged, int height) {
                Log.e(getLogTag(), "refresh,,,isSizeChanged = " + isSizeChanged + ",height=" + height);
                // When the keyboard appears without a size change, the button's bottom margin is
                // set to the keyboard height so the scroll view has room to lift the button above
                // the keyboard. For example, a 600 px keyboard gives a 600 px bottom margin. The
                // content is then scrolled up by the same height.
                if (!isSizeChanged) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnSubmit.getLayoutParams();
                    layoutParams.setMargins(AppUtils.dp2px(25), AppUtils.dp2px(28), AppUtils.dp2px(25), height);
                    mBtnSubmit.setLayoutParams(layoutParams);
                }
                mSvContainer.smoothScrollBy(0, height);
            }

            @Override
            public void onKeyBoardHide(boolean isSizeChanged, int height) {
                Log.e(getLogTag(), "hide,,,isSizeChanged = " + isSizeChanged + ",height=" + height);
                // Resets the bottom margin to 0 and keeps the same 25/28/25 dp left, top and right
                // margins used while the keyboard is shown.
                if (!isSizeChanged) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnSubmit.getLayoutParams();
                    layoutParams.setMargins(AppUtils.dp2px(25), AppUtils.dp2px(28), AppUtils.dp2px(25), 0);
                    mBtnSubmit.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initLabels() {
        // With a null or empty list no adapter is set, and getCommentIds then returns an empty string.
        if (!AppUtils.isListEmpty(comments)) {
            labelAdapter = new CommentLabelAdapter(this, comments);
            mGvLabels.setAdapter(labelAdapter);
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // submitEvaluation takes no arguments; the values it needs are exposed by this
            // activity's getters below.
            case R.id.btn_submit:
                ((EvaluationPresenter) getPresenter()).submitEvaluation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_comment);
        // Views must be bound before initRatingListeners and initLabels use the fields.
        // readIntentExtras must run before initLabels, which reads comments.
        ButterKnife.bind(this);
        setMidTitle("评价行程");
        readIntentExtras();
        initRatingListeners();
        initLabels();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            tripId = getIntent().getStringExtra("trip_id");
            String list = getIntent().getStringExtra("trip_comment_list");
            if (!TextUtils.isEmpty(list)) {
                // An anonymous TypeToken subclass keeps the generic List<CommentData> type for
                // Gson, which List.class alone cannot express.
                comments = AppUtils.fromJson(list, new TypeToken<List<CommentData>>() {
                }.getType());
            }
        }
    }

    @Override
    protected void onErrorRefresh() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSoftkeyboardView.clearMessages();
    }

    /**
     * The view getters supply the submission fields: getTripId gives the trip id, getCommentText
     * the comment text, getRating the rating, and getCommentIds the selected label ids.
     */
    @Override
    public String getTripId() {
        return tripId;
    }

    @Override
    public String getCommentText() {
        return AppUtils.getValue(mEtCommentMark);
    }

    @Override
    public String getRating() {
        // Returns the float's text form; a 4-star rating gives "4.0".
        return String.valueOf(mRbLevel.getRating());
    }

    @Override
    protected Object createPresenter() {
        // Delegates to newPresenter, which is protected so a subclass can return a different
        // EvaluationPresenter.
        return newPresenter();
    }

    @Override
    public String getCommentIds() {
        return labelAdapter != null ? labelAdapter.joinSelectedIds() : "";
    }

    protected EvaluationPresenter newPresenter() {
        return new EvaluationPresenter(this);
    }

}
