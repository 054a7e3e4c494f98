/*
 * Collects a feedback text and sends it through FeedbackPresenter along with the location, device
 * id and device notes. The draft is kept in SharedPreferences under "feedback_data". It is
 * restored when the page opens and saved in onDestroy, unless the presenter reported a successful
 * send, in which case it is cleared. The send button follows whether the field has text. Rapid
 * taps on a hidden text view open HideSettingActivity.
 */
package com.lorlerex.app.mvp.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.FeedbackPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;

public class FeedBackActivity extends BaseTitleActivity implements FeedbackView {

    @BindView(R.id.feedback_editText)
    EditText mFeedbackEditText;
    @BindView(R.id.send_button)
    Button mSendButton;
    @BindView(R.id.tv_hide)
    TextView mTvHide;
    /**
     * 进入隐藏页面用到
     */
    private long[] clickTimes = new long[4];

    private FeedbackPresenter presenter;
    private boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the unsent draft for next time and wipes it only after a successful send, because
        // submitted is set only by showSubmitResult(true).
        if (!submitted) {
            SharedPreferenceUtils.put(this, "feedback_data", getFeedbackText());
        } else {
            SharedPreferenceUtils.put(this, "feedback_data", "");
        }
    }

    private String getFeedbackText() {
        String value = AppUtils.getValue(mFeedbackEditText);
        // Turns a null or empty value into "", so the stored draft and the sent text are never
        // null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    protected BasePresenter newPresenter() {
        presenter = new FeedbackPresenter(this);
        return presenter;
    }

    @Override
    public void showSubmitResult(boolean isOK) {
        // A failed send keeps the page open and submitted false, so the draft is still saved on
        // exit.
        submitted = isOK;
        if (isOK) {
            showToast("意见反馈成功");
            finish();
        }
    }

    public void initViews() {
        setMidTitle("");
        // The saved draft is put back before the text watcher is attached, so restoring it does
        // not run the watcher.
        mFeedbackEditText.setText((String) SharedPreferenceUtils.get(this, "feedback_data", ""));
        mFeedbackEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSendButton.setEnabled(s.length() > 0);
            }
        });
        mTvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts out the oldest tap and records the new one at the end. The page opens
                // only when the oldest of the last four taps is at most 500 ms old; for example,
                // taps at 1000, 1150, 1300 and 1400 ms pass because 1000 ≥ 1400 − 500.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 500) {
                    showToast("进入开发者模式");
                    moveToActivity(HideSettingActivity.class);
                }
            }
        });

    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.send_button)
    public void onClick() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        // Notes join the device model and OS release with no separator.
        String notes = Build.MODEL + "" + Build.VERSION.RELEASE;
        presenter.submitFeedback(getFeedbackText(), BaseApplication.getInstance().getFirstLatLng(),
                deviceId, notes);
    }
}
