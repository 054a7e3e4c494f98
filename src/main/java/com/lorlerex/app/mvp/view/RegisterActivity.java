/*
 * Drives the registration screen, where the user enters a phone number, an SMS code and a
 * password. Clicks become calls on a RegisterPresenter, which reports back through the
 * RegisterView methods startCountDown and showRegisterResult. The register button is enabled only
 * while all three inputs are non-empty. Two watcher classes check that rule because the phone and
 * code fields are QuickDelEditViews with their own listener interface, while the password is a
 * plain EditText. onCreate must bind the views before initViews touches them, and the SMS button's
 * countdown is cancelled in onPause and resumed in onResume alongside analytics page tracking.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.mvp.bean.RegisterResultData;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.RegisterPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class RegisterActivity extends BaseTransTitleActivity implements RegisterView {

    @BindView(R.id.et_phone)
    QuickDelEditView mEtPhone;
    @BindView(R.id.et_code)
    QuickDelEditView mEtCode;
    @BindView(R.id.btn_send_sms)
    CountDownButton mBtnSendSms;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R.id.v_seperate)
    View mVSeperate;

    /**
     * Assigned when createPresenter calls initPresenter; onClick uses it without a null check.
     */
    private RegisterPresenter presenter;

    /**
     * One instance of each watcher is shared; the listener below serves both the phone and the
     * code field.
     */
    private FormTextWatcher passwordWatcher = new FormTextWatcher();

    private FormTextListener phoneCodeListener = new FormTextListener();

    public RegisterActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Dereferences the bound fields, so it must run after ButterKnife.bind.
     */
    private void initViews() {
        setMidTitle("注册");
        setMidTitleColor(AppUtils.getColor(android.R.color.white));
        getTitleView().setLeftIcon(R.mipmap.icon_close);
        // The start 7 and end 13 (the full text length) select the six characters after the first
        // seven, the part naming the agreement.
        mTvUserProtocol.setText(AppUtils.getTextColorSpan("注册即代表同意示例服务协议", Color.parseColor("#ff5697ff"), 7, "注册即代表同意示例服务协议".length()));
        mEtPhone.setOnTextWatcher(phoneCodeListener);
        mEtCode.setOnTextWatcher(phoneCodeListener);
        mEtPassword.addTextChangedListener(passwordWatcher);
        // Unselected means the password counts as hidden, so the first tap switches it to visible
        // text.
        mIvEye.setSelected(false);
        mBtnSendSms.setOnCountDownFinishListener(new CountDownButton.CountDownFinishListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCountDownFinish() {
                // Restores the green colours that startCountDown replaced with grey.
                mBtnSendSms.setTextColor(Color.parseColor("#FF15C193"));
                mVSeperate.setBackgroundColor(getResources().getColor(R.color.green_text_color));
            }
        });
    }

    /**
     *  切换密码可见和不可见
     */
    private void togglePasswordVisibility() {
        // The eye's selected state tracks visibility: when unselected the field switches to
        // visible text, when selected it goes back to masked input, and the state is flipped only
        // after the input type changes.
        if (!mIvEye.isSelected()) {
            //选中，明文
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can move the caret, so it is put back at the end of the
            // current text.
            Editable etable = mEtPassword.getText();
            Selection.setSelection(etable, etable.length());
        } else {
            //非选中，密文
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = mEtPassword.getText();
            Selection.setSelection(etable, etable.length());
        }
        mIvEye.setSelected(!mIvEye.isSelected());
    }

    protected BasePresenter initPresenter() {
        presenter = new RegisterPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, then binding, then initViews; in any other order the bound
        // fields are still null when used.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void startCountDown(int seconds) {
        // Greys both the button and the separator while the countdown runs; the finish listener
        // set in initViews turns them green again.
        mBtnSendSms.startCountDown(seconds);
        mBtnSendSms.setTextColor(Color.parseColor("#FF7D8E96"));
        mVSeperate.setBackgroundColor(Color.parseColor("#FF7D8E96"));
    }

    @Override
    public void showRegisterResult(RegisterResultData data) {
        // The token is stored before MainActivity starts, so it is already set when that screen
        // loads. The flags bring an existing MainActivity to the top and clear the activities
        // above it.
        BaseApplication.getInstance().setToken(data.getToken());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick({R.id.btn_send_sms, R.id.btn_register, R.id.iv_eye, R.id.tv_user_protocol})
    public void onClick(View view) {
        // Inputs are read as they stand and passed on unchecked; the SMS button works even while
        // the register button is disabled.
        switch (view.getId()) {
            case R.id.btn_send_sms:
                presenter.sendSmsCode(AppUtils.getValue(mEtPhone), AppConstant.SmsCodeType.REGISTER);
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.btn_register:
                presenter.register(AppUtils.getValue(mEtPhone), AppUtils.getValue(mEtCode), AppUtils.getValue(mEtPassword));
                break;
            case R.id.tv_user_protocol:
                WebViewActivity.launch(this, "file:///android_asset/agreement.html");
                break;
        }
    }

    @Override
    protected Object createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onPause() {
        // The countdown is cancelled here and resumed in onResume, and each analytics page-start
        // and resume call there is paired with its end call here.
        mBtnSendSms.cancelCountDown();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBtnSendSms.resumeCountDown();
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Watches only the password field and applies the same rule as FormTextListener. For example,
     * phone "138", an empty code and password "x" leave the button disabled until a code is typed.
     */
    private class FormTextWatcher extends TextWatcherAdapter {

        private FormTextWatcher() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!AppUtils.isEditTextEmpty(mEtPhone) && !AppUtils.isEditTextEmpty(mEtCode) && !AppUtils.isEditTextEmpty(mEtPassword)) {
                mBtnRegister.setEnabled(true);
            } else {
                mBtnRegister.setEnabled(false);
            }
        }
    }

    /**
     * Only afterTextChanged2 acts; the before and on-change callbacks are required by the
     * interface but left empty.
     */
    private class FormTextListener implements QuickDelEditView.TextChangeListener {

        private FormTextListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged2(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged2(Editable s) {
            if (!AppUtils.isEditTextEmpty(mEtPhone) && !AppUtils.isEditTextEmpty(mEtCode) && !AppUtils.isEditTextEmpty(mEtPassword)) {
                mBtnRegister.setEnabled(true);
            } else {
                mBtnRegister.setEnabled(false);
            }
        }
    }
}
