/*
 * Custom LinearLayout showing a progress track, with three connecting lines and icons and labels
 * for steps 2 to 4, in one of five states chosen by a string code. setStatus is the single entry
 * point: resetSteps first returns every part to its off look, then one showStatusN method lights
 * lines, swaps icons and turns labels green for that state. A waiting step shows the wait icon
 * spinning with one shared rotate animation, which resetSteps and stopAnimations clear. Views come
 * from R.layout.layout_auth_status and are bound through AuthStatusView_ViewBinding.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;

public class AuthStatusView extends LinearLayout {

    @BindView(R.id.iv_line_step1)
    ImageView mIvLineStep1;
    @BindView(R.id.iv_step2)
    ImageView mIvStep2;
    @BindView(R.id.iv_line_step2)
    ImageView mIvLineStep2;
    @BindView(R.id.iv_step3)
    ImageView mIvStep3;
    @BindView(R.id.iv_line_step3)
    ImageView mIvLineStep3;
    @BindView(R.id.iv_step4)
    ImageView mIvStep4;
    @BindView(R.id.tv_step2)
    TextView mTvStep2;
    @BindView(R.id.tv_step3)
    TextView mTvStep3;
    @BindView(R.id.tv_step4)
    TextView mTvStep4;
    /**
     * Loaded once and shared by the step 2 and step 3 icons; each state starts it on at most one
     * of them.
     */
    private Animation rotateAnimation;

    public AuthStatusView(Context context) {
        super(context);
        initView();
    }

    public AuthStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuthStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must come before binding, because binding looks up the step views among the
        // children added here.
        inflate(getContext(), R.layout.layout_auth_status, this);
        ButterKnife.bind(this);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_auth_status);
        // Makes the spin keep one speed through each turn.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
    }

    /**
     * State 5: all three lines lit, step 2 shown as skipped, step 3 on and step 4 done, with all
     * labels green; nothing spins.
     */
    private void showStatus5() {
        mIvLineStep1.setSelected(true);
        mIvLineStep2.setSelected(true);
        mIvLineStep3.setSelected(true);

        mIvStep2.setImageResource(getStatusSkipResource());
        mTvStep2.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep3.setImageResource(getStatusOnResource());
        mTvStep3.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep4.setImageResource(getStatusDoneOnResource());
        mTvStep4.setTextColor(AppUtils.getColor(R.color.green_text_color));
    }

    /**
     * State 4: like state 5, except that step 2 shows the on icon instead of skipped.
     */
    private void showStatus4() {
        mIvLineStep1.setSelected(true);
        mIvLineStep2.setSelected(true);
        mIvLineStep3.setSelected(true);

        mIvStep2.setImageResource(getStatusOnResource());
        mTvStep2.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep3.setImageResource(getStatusOnResource());
        mTvStep3.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep4.setImageResource(getStatusDoneOnResource());
        mTvStep4.setTextColor(AppUtils.getColor(R.color.green_text_color));
    }

    /**
     * State 2: first two lines lit, step 2 on, step 3 waiting with the spinner, and step 4 left in
     * its reset look.
     */
    private void showStatus2() {
        mIvLineStep1.setSelected(true);
        mIvLineStep2.setSelected(true);

        mIvStep2.setImageResource(getStatusOnResource());
        mTvStep2.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep3.setImageResource(getStatusWaitResource());
        mIvStep3.startAnimation(rotateAnimation);
        mTvStep3.setTextColor(AppUtils.getColor(R.color.common_text_color));
    }

    /**
     * State 1: only the first line lit and step 2 waiting with the spinner; steps 3 and 4 stay
     * off.
     */
    private void showStatus1() {
        mIvLineStep1.setSelected(true);

        mIvStep2.setImageResource(getStatusWaitResource());
        mIvStep2.startAnimation(rotateAnimation);
        mTvStep2.setTextColor(AppUtils.getColor(R.color.common_text_color));
    }

    /**
     * State 3: like state 2, except that step 2 shows as skipped.
     */
    private void showStatus3() {
        mIvLineStep1.setSelected(true);
        mIvLineStep2.setSelected(true);

        mIvStep2.setImageResource(getStatusSkipResource());
        mTvStep2.setTextColor(AppUtils.getColor(R.color.green_text_color));

        mIvStep3.setImageResource(getStatusWaitResource());
        mIvStep3.startAnimation(rotateAnimation);
        mTvStep3.setTextColor(AppUtils.getColor(R.color.common_text_color));
    }


    private int getStatusOnResource() {
        return R.mipmap.icon_open_status_on_small;
    }

    private int getStatusSkipResource() {
        return R.mipmap.icon_open_status_skip_small;
    }

    private int getStatusOffResource() {
        return R.mipmap.icon_open_status_off_small;
    }

    private int getStatusDoneOnResource() {
        return R.mipmap.icon_open_status_done_on_small;
    }

    private int getStatusDoneOffResource() {
        return R.mipmap.icon_open_status_done_off_small;
    }

    private int getStatusWaitResource() {
        return R.mipmap.icon_open_status_wait_small;
    }

    /**
     * Returns every line, icon and label to the off look and stops both spinners, so the state
     * applied next never inherits parts of the previous one.
     */
    private void resetSteps() {
        mIvLineStep1.setSelected(false);
        mIvLineStep2.setSelected(false);
        mIvLineStep3.setSelected(false);
        mIvStep2.clearAnimation();
        mIvStep3.clearAnimation();
        mIvStep2.setImageResource(getStatusOffResource());
        mIvStep3.setImageResource(getStatusOffResource());
        mIvStep4.setImageResource(getStatusDoneOffResource());
        mTvStep2.setTextColor(AppUtils.getColor(R.color.common_text_color));
        mTvStep3.setTextColor(AppUtils.getColor(R.color.common_text_color));
        mTvStep4.setTextColor(AppUtils.getColor(R.color.common_text_color));
    }

    /**
     * Stops the spinners without touching icons or colours, so a wait icon stays in place but
     * still.
     */
    public void stopAnimations() {
        mIvStep2.clearAnimation();
        mIvStep3.clearAnimation();
    }

    /**
     * Accepts "1" to "5"; any other value, null included, leaves the reset look, since equals is
     * called on the literals. Example: setStatus("3") then setStatus("1") clears step 2's skip
     * icon and step 3's spinner, then shows step 2 waiting.
     */
    public void setStatus(String step) {
        resetSteps();
        if ("1".equals(step)) {
            showStatus1();
        } else if ("2".equals(step)) {
            showStatus2();
        } else if ("3".equals(step)) {
            showStatus3();
        } else if ("4".equals(step)) {
            showStatus4();
        } else if ("5".equals(step)) {
            showStatus5();
        }
    }
}
