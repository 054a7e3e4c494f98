/*
 * Password-reset screen: the user enters a phone number, an SMS code and a new password,
 * LoginPresenter2 receives the requests, and this class reacts through ResetPasswordView
 * callbacks. Two text listeners enable the reset button only while all three fields are non-empty.
 * The SMS button runs a countdown that is recolored when it starts and finishes and is cancelled
 * or resumed with the activity. On success the token is saved and the presenter is asked to check
 * the user's status; startCreditAuth and closeWithSuccess are the follow-up callbacks, and an
 * AUTH_RETURN message also closes the screen.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.LoginPresenter2;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class ForgetPwdActivity extends BaseTransTitleActivity implements ResetPasswordView {
    @BindView(R.id.et_phone)
    QuickDelEditView mEtPhone;
    @BindView(R.id.et_code)
    QuickDelEditView mEtCode;
    @BindView(R.id.btn_send_sms)
    CountDownButton mBtnSendSms;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    /**
     * Watches only the password field. The phone and code fields are QuickDelEditView instances
     * and take quickDelListener instead, so both listeners carry the same enabling rule.
     */
    private PasswordTextWatcher passwordWatcher = new PasswordTextWatcher();

    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.btn_reset_pwd)
    Button mBtnResetPwd;
    /**
     * Null until newPresenter runs.
     */
    private LoginPresenter2 presenter;
    private ResetStateDelListener quickDelListener = new ResetStateDelListener();
    @BindView(R.id.v_seperate)
    View mVSeperate;

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }


    /**
     * Phone and code share one listener instance, because its check reads all three fields
     * whichever one changed.
     */
    private void initViews() {
        setMidTitle("忘记密码");
        setMidTitleColor(AppUtils.getColor(android.R.color.white));
        getTitleView().setLeftIcon(R.mipmap.icon_close);
        mEtPhone.setOnTextWatcher(quickDelListener);
        mEtCode.setOnTextWatcher(quickDelListener);
        mEtPassword.addTextChangedListener(passwordWatcher);
        // The eye starts unselected, which togglePasswordVisibility treats as "password hidden".
        mIvEye.setSelected(false);

        // Restores the active colors only when the countdown ends; startCountDown set the inactive
        // ones.
        mBtnSendSms.setOnCountDownFinishListener(new CountDownButton.CountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                //计时完成才改字体颜色
                mBtnSendSms.setTextColor(Color.parseColor("#FF15C193"));
                mVSeperate.setBackgroundColor(getResources().getColor(R.color.green_text_color));
            }
        });
    }

    /**
     * A selected eye means visible text. From unselected, the field switches to a visible-password
     * type and the eye becomes selected, and the next tap reverses this. Changing the input type
     * moves the cursor, so both branches put it back at the end of the text.
     */
    private void togglePasswordVisibility() {
        if (!mIvEye.isSelected()) {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = mEtPassword.getText();
            Selection.setSelection(etable, etable.length());
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mEtPassword.getText();
            Selection.setSelection(etable, etable.length());
        }
        mIvEye.setSelected(!mIvEye.isSelected());
    }


    private class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: with phone and code filled but password empty, the button is disabled;
            // typing one character into the password enables it.
            if (!AppUtils.isEditTextEmpty(mEtPhone) && !AppUtils.isEditTextEmpty(mEtCode) && !AppUtils.isEditTextEmpty(mEtPassword)) {
                mBtnResetPwd.setEnabled(true);
            } else {
                mBtnResetPwd.setEnabled(false);
            }
        }
    }

    private class ResetStateDelListener implements QuickDelEditView.TextChangeListener {

        @Override
        public void beforeTextChanged2(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged2(Editable s) {
            // Same rule as PasswordTextWatcher, triggered by edits to the phone or code field.
            if (!AppUtils.isEditTextEmpty(mEtPhone) && !AppUtils.isEditTextEmpty(mEtCode) && !AppUtils.isEditTextEmpty(mEtPassword)) {
                mBtnResetPwd.setEnabled(true);
            } else {
                mBtnResetPwd.setEnabled(false);
            }
        }
    }

    /**
     * The presenter is stored in a field because the click handlers and onResetPasswordSuccess call it
     * directly.
     */
    protected BasePresenter newPresenter() {
        presenter = new LoginPresenter2(this);
        return presenter;
    }

    /**
     * The button text and the separator take the inactive color until the finish listener set in
     * initViews restores them.
     */
    @Override
    public void startCountDown(int seconds) {
        mBtnSendSms.startCountDown(seconds);
        mBtnSendSms.setTextColor(Color.parseColor("#FF7D8E96"));
        mVSeperate.setBackgroundColor(Color.parseColor("#FF7D8E96"));
    }

    @Override
    public void onResetPasswordSuccess(String token) {
        // Announces login success, resets MainActivity.orderStatus to -1 and saves the token under
        // "user_token", all before the presenter's status check.
        MessageManager.getInstance().notify(Message.Type.LOGIN_SUCCESS);
        MainActivity.orderStatus = -1;
        SharedPreferenceUtils.put(this, "user_token", token);
        presenter.checkUserStatus();
    }

    @Override
    public void startCreditAuth() {
        moveToActivity(CreditAuthActivity.class);
    }

    @Override
    public void closeWithSuccess() {
        // RESULT_OK tells the calling activity the flow succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_send_sms, R.id.iv_eye, R.id.btn_reset_pwd})
    public void onClick(View view) {
        // Matches on view id because one handler serves all three bound views.
        switch (view.getId()) {
            case R.id.btn_send_sms://发送验证码
                // Sends whatever is in the phone field; this button is not gated by the non-empty
                // check.
                presenter.sendSmsCode(AppUtils.getValue(mEtPhone), AppConstant.SmsCodeType.FORGET_PWD);
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.btn_reset_pwd:
                // Passes the three field values as read at tap time.
                presenter.resetPassword(AppUtils.getValue(mEtPhone), AppUtils.getValue(mEtCode), AppUtils.getValue(mEtPassword));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Only AUTH_RETURN acts; other message types are ignored.
     */
    @Override
    public void onEvent(Message message) {
        switch (message.getType()) {
            case Message.Type.AUTH_RETURN:
                closeWithSuccess();
                break;
        }
    }

    /**
     * Ends analytics page tracking and cancels the countdown before the base pause; onResume pairs
     * this with resumeCountDown.
     */
    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
        mBtnSendSms.cancelCountDown();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Analytics page start and countdown resume run after the base resume, mirroring onPause.
        super.onResume();
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
        mBtnSendSms.resumeCountDown();
    }

}
