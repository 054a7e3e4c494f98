/*
 * Shows the outcome of identity authentication from a ZhimaAuthResultData that arrives serialized
 * under the data extra. start serializes the result and launches this screen. onCreate parses the
 * result back and hides the title's left control, and each onResume redraws the passed or failed
 * state. Depending on the result, the main button leads to deposit payment or to the main screen,
 * while btn_two and the photo icon open the account and photo screens. Back presses are swallowed,
 * so the user leaves only through these actions.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.bean.ZhimaAuthResultData;
import com.lorlerex.app.mvp.presenter.BasePresenter;

public class ZhimaAuthResultActivity extends BaseTitleActivity {
    @BindView(R.id.tv_zhima_score)
    TextView mTvZhimaScore;
    @BindView(R.id.tv_zhima_score_title)
    TextView mTvZhimaScoreTitle;
    @BindView(R.id.tv_zhima_title)
    TextView mTvZhimaTitle;
    @BindView(R.id.tv_realname)
    TextView mTvRealname;
    @BindView(R.id.tv_identity_card)
    TextView mTvIdentityCard;
    @BindView(R.id.ll_take_pic)
    LinearLayout mLlTakePic;
    @BindView(R.id.tv_zhima_message)
    TextView mTvZhimaMessage;
    @BindView(R.id.btn_one)
    Button mBtnOne;
    @BindView(R.id.btn_two)
    Button mBtnTwo;

    /**
     * Both listeners are created once and swapped onto mBtnOne according to the state being shown.
     */
    private MainClickListener mainListener = new MainClickListener();
    private DepositClickListener depositListener = new DepositClickListener();

    /**
     * Null when the intent carries no extras; in that case refreshUi leaves the layout as it was
     * inflated.
     */
    private ZhimaAuthResultData authResult;

    public ZhimaAuthResultActivity() {
        // Reference for the Rocoo hotfix loader; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected Object providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_auth_result);
        ButterKnife.bind(this);
        parseIntentData();
        setMidTitle("身份认证");
        // Hiding the left title control removes the in-title way back, matching the empty
        // onBackPressed.
        getTitleView().getDtLeft().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is redrawn on every resume rather than once, so returning from another screen
        // reapplies the state and rewrites the cached user info.
        refreshUi();

    }

    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.iv_take_pic, R.id.btn_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_take_pic:
                moveToActivity(TakePhotoActivity.class);
                break;
            case R.id.btn_two:
                // Opens the account screen and closes this one, whereas the photo icon leaves this
                // screen on the stack.
                moveToActivity(MyAccountActivity.class);
                finish();
                break;
        }
    }

    /**
     * 展示芝麻认证通过\未通过的界面
     */
    private void refreshUi() {
        if (authResult != null) {
            mTvRealname.setText(authResult.getRealName());
            mTvIdentityCard.setText(authResult.getIdentityCard());

            // A result that is neither success nor fail shows only the name and card number; the
            // rest of the layout stays unchanged.
            if (authResult.isAuthSuccess()) {
                showPassedState(authResult);
            } else if (authResult.isAuthFail()) {
                showFailedState(authResult);
            }
        }
    }

    /**
     * 显示身份未认证通过的UI
     */
    private void showFailedState(ZhimaAuthResultData result) {
        // Sets status "2" on the cached user info and writes it back to the application; this step
        // is skipped when no user info is loaded.
        UserInfoData userInfo = BaseApplication.getInstance().getUserInfoData();
        if (userInfo != null) {
            userInfo.setAuthStatus("2");
            BaseApplication.getInstance().setUserInfoData(userInfo);
        }
        mTvZhimaScoreTitle.setVisibility(View.GONE);
        mTvZhimaMessage.setVisibility(View.GONE);
        mLlTakePic.setVisibility(View.VISIBLE);
        mTvZhimaScore.setText("很遗憾!");
        // The score line holds a short message here, so it drops to 25sp, compared with 50sp for a
        // numeric score.
        mTvZhimaScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mTvZhimaTitle.setText("您未通过芝麻信用身份认证");
        // If the deposit is already paid, the button goes straight to renting. Otherwise it shows
        // the required amount and leads to deposit payment; for example, a getDepositNeed of 299
        // puts 299 into the button text.
        if (result.hasPayDeposit()) {
            mBtnOne.setText("去租车");
            mBtnOne.setOnClickListener(mainListener);
            mBtnOne.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.com_green_fill_corner_btn_selector));
        } else {
            mBtnOne.setText("缴纳足额" + result.getDepositNeed() + "元押金");
            mBtnOne.setOnClickListener(depositListener);
            mBtnOne.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.com_white_stroke_corner_btn_selector));
        }
    }

    /**
     * 显示身份认证通过的UI
     */
    private void showPassedState(ZhimaAuthResultData result) {
        // 更新芝麻认证状态
        UserInfoData userInfo = BaseApplication.getInstance().getUserInfoData();
        if (userInfo != null) {
            // Same cache update as the failed path, but with status "3".
            userInfo.setAuthStatus("3");
            BaseApplication.getInstance().setUserInfoData(userInfo);
        }

        mTvZhimaScoreTitle.setVisibility(View.VISIBLE);
        mTvZhimaMessage.setVisibility(View.VISIBLE);
        mLlTakePic.setVisibility(View.GONE);
        mTvZhimaScore.setText(authResult.getZhimaScore());
        mTvZhimaScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        mTvZhimaTitle.setText("您已通过芝麻信用身份认证");
        mBtnOne.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.com_green_fill_corner_btn_selector));
        // If neither condition holds, mBtnOne keeps its earlier text and listener, and the visible
        // message view keeps its earlier text.
        if (result.canReduceDeposit()) {
            mTvZhimaMessage.setText("依据芝麻信用给出的综合评价\n您需缴纳的押金可减少" + result.getDepositReduce() + "元");
            mBtnOne.setText("去交押金，开启乐途租车生活");
            mBtnOne.setOnClickListener(depositListener);
        } else if (result.noNeedDeposit()) {
            mTvZhimaMessage.setText("依据芝麻信用给出的综合评价\n您无需再缴纳押金");
            mBtnOne.setText("去租车");
            mBtnOne.setOnClickListener(mainListener);
        }
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The string is the form written by dataFromObject in start, so both sides must
                // use the same data key.
                String serializedResult = bundle.getString("data");
                authResult = ZhimaAuthResultData.objectFromData(serializedResult);
            }
        }
    }

    /**
     * Launching through start guarantees the result reaches parseIntentData in the serialized form
     * it expects.
     */
    public static void start(Activity activity, ZhimaAuthResultData data) {
        Intent intent = new Intent();
        intent.setClass(activity, ZhimaAuthResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", ZhimaAuthResultData.dataFromObject(data));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 去押金监听器
     */
    private class DepositClickListener implements View.OnClickListener {

        private DepositClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // ZhimaAuthActivity finishes itself when its onEvent sees this message type.
            MessageManager.getInstance().notify(Message.Type.GO_DEPOSIT_AFTER_AUTH);
            moveToActivity(MyDepositActivity.class);
            finish();
        }
    }

    /**
     * 主页监听器
     */
    private class MainClickListener implements View.OnClickListener {

        private MainClickListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            moveToActivity(MainActivity.class);
            finish();
        }
    }
}
