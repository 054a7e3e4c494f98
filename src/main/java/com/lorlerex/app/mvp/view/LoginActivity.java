/*
 * Login screen where the user signs in with either a phone number and SMS code or a user name and
 * password. loginType tracks the mode: onLoggedIn saves the phone number for 1 and the user name
 * for 2. Clicks and every text change go to LoginPresenter, which reads the inputs through the
 * getters. The presenter answers by enabling the login button, starting the 60-second resend
 * countdown, or switching layouts with showAccountLogin or showPhoneLogin. onLoggedIn receives the
 * token. A LOGIN_SUCCESS or AUTH_RETURN message closes the screen with result -1. Page analytics
 * go through MobclickAgent in onResume and onPause.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.mvp.presenter2.LoginPresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.QuickDelEditView;

/**
 * 登录界面
 */
public class LoginActivity extends BaseTransTitleActivity implements TextWatcher, ProfileEditView {
    @BindView(R.id.show_password_imageView)
    ImageView showPasswordImageView;
    @BindView(R.id.account_login_textView)
    TextView accountLoginTextView;
    @BindView(R.id.get_code_textView)
    TextView getCodeTextView;
    @BindView(R.id.login_Button)
    Button loginButton;
    @BindView(R.id.userName_editText)
    QuickDelEditView userNameEditText;
    @BindView(R.id.password_editText)
    EditText passWordEditText;
    @BindView(R.id.phone_code_editText)
    QuickDelEditView phoneCodeEditText;
    @BindView(R.id.valid_code_editText)
    EditText validCodeEditText;
    @BindView(R.id.phone_login_Button)
    ImageButton phoneLoginButton;
    @BindView(R.id.user_name_relativeLayout)
    RelativeLayout userNameRelativeLayout;
    @BindView(R.id.password_relativeLayout)
    RelativeLayout passWordRelativeLayout;
    @BindView(R.id.phone_code_relativeLayout)
    RelativeLayout phoneCodeRelativeLayout;
    @BindView(R.id.valid_code_relativeLayout)
    RelativeLayout validCodeRelativeLayout;

    @BindView(R.id.new_user_linearLayout)
    LinearLayout newUserLinearLayout;
    /**
     * The screen starts in mode 1. Each account_login_textView click flips between 1 and 2.
     */
    private int loginType = 1;
    public static String pageName = "LoginActivity";

    public LoginActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initListeners uses the bound fields, so it must run after ButterKnife.bind.
        initListeners();
    }

    @Override
    protected Object createPresenter() {
        // Delegating to newPresenter lets a subclass override that method to supply another
        // presenter.
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    public void initListeners() {
        // All four inputs report to this activity, so an edit in either mode re-evaluates the
        // login button through onTextChanged.
        getTitleView().setLeftIcon(R.mipmap.icon_close);
        userNameEditText.addTextChangedListener(this);
        passWordEditText.addTextChangedListener(this);
        phoneCodeEditText.addTextChangedListener(this);
        validCodeEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.show_password_imageView, R.id.get_code_textView, R.id.login_Button, R.id.new_user_textView, R.id.forget_password_textView, R.id.account_login_textView, R.id.phone_login_Button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_password_imageView:
                // The image's tag holds the state. With tag "hide", a click reveals the password
                // and sets "refresh". Any other tag hides it and sets "hide", including no tag at
                // all, since String.valueOf(null) gives "null". So if the layout sets no tag, the
                // first click masks the password.
                if (String.valueOf(showPasswordImageView.getTag()).equals("hide")) {
                    passWordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordImageView.setTag("refresh");
                    showPasswordImageView.setBackgroundResource(R.mipmap.icon_show_password);
                } else {
                    passWordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordImageView.setTag("hide");
                    showPasswordImageView.setBackgroundResource(R.mipmap.icon_hide_password);
                }
                break;
            case R.id.get_code_textView:
                ((LoginPresenter) getPresenter()).sendValidCode();
                break;
            case R.id.login_Button:
            // Both buttons log in with the current loginType, and showAccountLogin and
            // showPhoneLogin each make only one of them visible.
            case R.id.phone_login_Button:
                ((LoginPresenter) getPresenter()).login(loginType);
                break;
            case R.id.new_user_textView:
                moveToActivity(RegisterActivity.class);
                break;
            case R.id.forget_password_textView:
                moveToActivity(ForgetPwdActivity.class);
                break;
            case R.id.account_login_textView:
                // The label text changes with the mode, and the new type then goes to the
                // presenter through onCodeTypeResult.
                if (loginType == 2) {
                    loginType = 1;
                    accountLoginTextView.setText("账号登录");
                } else {
                    loginType = 2;
                    accountLoginTextView.setText("验证码登录");
                }
                ((LoginPresenter) getPresenter()).onCodeTypeResult(loginType);
                break;
            default:
                break;
        }
    }

    /**
     * Seconds left before another code can be requested; startCountDown resets it to 60.
     */
    private int countDownSeconds = 60;

    Runnable countDownRunnable = new Runnable() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            countDownSeconds--;
            // The test is > -1, so the label counts from 59 down to 0 and the button is re-enabled
            // on the tick that reaches -1. Starting at 60, 59 shows at once, 0 shows after 59
            // seconds and the button returns after 60.
            if (countDownSeconds > -1) {
                getCodeTextView.setEnabled(false);
                getCodeTextView.setTextColor(Color.parseColor("#66FFFFFF"));
                getCodeTextView.setText(countDownSeconds + "秒后重试");
                // Reposting from inside the tick keeps one tick per second until the else branch,
                // which posts nothing.
                getHandler().postDelayed(countDownRunnable, 1000);
                getCodeTextView.setBackgroundResource(R.drawable.shape_half_code_gray_color);
            } else {
                getCodeTextView.setEnabled(true);
                getCodeTextView.setText("获取验证码");
                getCodeTextView.setTextColor(getResources().getColor(R.color.green_text_color));
                getCodeTextView.setBackgroundResource(R.drawable.shape_half_code_color);
            }
        }
    };

    /**
     * Every keystroke in any of the four fields asks the presenter to re-check the login button
     * for the current loginType.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((LoginPresenter) getPresenter()).updateLoginButton(loginType);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public void startCountDown() {
        // The counter is reset before posting, so the first tick, run right away, shows 59.
        countDownSeconds = 60;
        getHandler().post(countDownRunnable);
    }


    @Override
    public void showAccountLogin() {
        userNameRelativeLayout.setVisibility(View.VISIBLE);
        passWordRelativeLayout.setVisibility(View.VISIBLE);
        phoneCodeRelativeLayout.setVisibility(View.GONE);
        validCodeRelativeLayout.setVisibility(View.GONE);
        newUserLinearLayout.setVisibility(View.VISIBLE);
        // Switching modes clears the fields of the mode being shown. The hidden mode's fields keep
        // their text.
        userNameEditText.setText("");
        passWordEditText.setText("");
        phoneLoginButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhoneLogin() {
        userNameRelativeLayout.setVisibility(View.GONE);
        passWordRelativeLayout.setVisibility(View.GONE);
        phoneCodeRelativeLayout.setVisibility(View.VISIBLE);
        validCodeRelativeLayout.setVisibility(View.VISIBLE);
        newUserLinearLayout.setVisibility(View.GONE);
        phoneCodeEditText.setText("");
        validCodeEditText.setText("");
        phoneLoginButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.GONE);
    }

    @Override
    public String getPhoneNumber() {
        // Each of these four getters returns the trimmed text of one field. getPhoneNumber reads
        // phoneCodeEditText, getSmsCode validCodeEditText, getUserName userNameEditText and getPassword
        // passWordEditText.
        return phoneCodeEditText.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return validCodeEditText.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return userNameEditText.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passWordEditText.getText().toString().trim();
    }

    @Override
    public void openCreditAuth() {
        moveToActivity(CreditAuthActivity.class);
    }

    @Override
    public void closeWithSuccess() {
        // -1 is Activity.RESULT_OK, which the calling screen receives when this one finishes.
        setResult(-1);
        finish();

    }


    public void closePage() {
        // Finishes without setting a result, unlike closeWithSuccess.
        finish();
    }

    @Override
    public void onLoggedIn(String token) {
        MessageManager.getInstance().notify(Message.Type.LOGIN_SUCCESS);
        MainActivity.orderStatus = -1;
        SharedPreferenceUtils.put(this, "user_token", token);
        // The user_name saved depends on loginType: 1 saves the phone number field, 2 saves the
        // user name field, and any other value saves nothing.
        if (loginType == 1) {
            SharedPreferenceUtils.put(this, "user_name", getPhoneNumber());
        } else if (loginType == 2) {
            SharedPreferenceUtils.put(this, "user_name", getUserName());
        }
        ((LoginPresenter) getPresenter()).checkUserStatus();
    }

    @Override
    public void onEvent(Message message) {
        // LOGIN_SUCCESS and AUTH_RETURN both end the screen through closeWithSuccess. Other
        // message types are ignored.
        switch (message.getType()) {
            case Message.Type.LOGIN_SUCCESS:
            case Message.Type.AUTH_RETURN:
                closeWithSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to closePage and returns false, so super.onKeyDown is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end and session pause calls match the start and resume calls in onResume, so
        // each visit is reported as a pair.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops a running code countdown from updating getCodeTextView
        // after the screen is destroyed.
        if (null != countDownRunnable)
            getHandler().removeCallbacks(countDownRunnable);
    }
}
