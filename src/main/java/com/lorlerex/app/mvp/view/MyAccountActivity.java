/*
 * Account overview screen showing the user's name, phone number and identity-authentication state,
 * with entries that open the password, name, phone and authentication screens. The name and phone
 * screens are started for a result with request codes 100 and 200, and onActivityResult shows the
 * value they return. The screen registers with the application as an observer under a fixed key
 * from onCreate until onDestroy. It fills its labels from the shared user info when notified. Each
 * onStart asks the presenter to load data and check the login, while a new intent only rechecks
 * the login.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.mvp.bean.CreditAuthInfoData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter2.LoginCheckPresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.message.Message;

/**
 * Account screen. Its onUserInfoChanged() callback refreshes the name, the phone and the authentication
 * section from the shared user info.
 */
public class MyAccountActivity extends BaseTransTitleActivity implements ClosableAlertView {

    @BindView(R.id.icon_imageView)
    ImageView iconImageView;
    @BindView(R.id.phone_code_textView)
    TextView phoneCodeTextView;
    @BindView(R.id.auth_tip_textView)
    TextView authTipTextView;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.auth_result_textView)
    TextView authResultTextView;
    @BindView(R.id.auth_result_linearLayout)
    LinearLayout authResultLinearLayout;
    @BindView(R.id.real_name_textView)
    TextView realNameTextView;
    @BindView(R.id.identification_number_textView)
    TextView identificationNumberTextView;
    @BindView(R.id.auth_info_linearLayout)
    LinearLayout authInfoLinearLayout;
    @BindView(R.id.go_auth_textView)
    TextView goAuthTextView;
    @BindView(R.id.auth_init_relativeLayout)
    RelativeLayout authInitRelativeLayout;
    @BindView(R.id.photo_ImageView)
    ImageView photoImageView;
    @BindView(R.id.photo_relativeLayout)
    RelativeLayout photoRelativeLayout;
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;

    public MyAccountActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Used for the authenticated state. It hides the prompt and the entry row, shows the result
     * together with the real name and identity number, and also hides the divider and the photo
     * row.
     */
    public void showAuthResult(CreditAuthInfoData creditAuthInfoData) {
        authTipTextView.setVisibility(View.GONE);
        authInitRelativeLayout.setVisibility(View.GONE);
        authResultLinearLayout.setVisibility(View.VISIBLE);
        authInfoLinearLayout.setVisibility(View.VISIBLE);

        realNameTextView.setText(creditAuthInfoData.getRealName());
        identificationNumberTextView.setText(creditAuthInfoData.getIdentityCard());
        authResultTextView.setText("已完成身份认证");
        lineView.setVisibility(View.GONE);
        photoRelativeLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.password_relativeLayout, R.id.userName_relativeLayout, R.id.phoneCode_relativeLayout, R.id.auth_init_relativeLayout, R.id.phone_code_textView, R.id.user_name_textView})
    public void onClick(View view) {
        // Password opens a plain screen. The name and phone screens are started for a result, and
        // the phone screen receives the shown number under "phoneNumber"; request codes 100 and
        // 200 must match the checks in onActivityResult.
        switch (view.getId()) {
            case R.id.password_relativeLayout:
                moveToActivity(ModifyPasswordActivity.class);
                break;
            case R.id.userName_relativeLayout:
                Intent nameIntent = new Intent(MyAccountActivity.this, ModifyUserNameActivity.class);
                startActivityForResult(nameIntent, 100);
                // Called right after starting the screen so the slide animation applies to that
                // transition.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.phoneCode_relativeLayout:
                Intent codeIntent = new Intent(MyAccountActivity.this, ModifyPhoneActivity.class);
                codeIntent.putExtra("phoneNumber", phoneCodeTextView.getText().toString());
                startActivityForResult(codeIntent, 200);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.auth_init_relativeLayout:
                // The authentication row needs both the user info and its auth data; without
                // either, a toast is shown. A waiting state opens CreditAuthActivity with false, a
                // failed-payment state opens it with true, and any other state does nothing.
                if (BaseApplication.getInstance().getUserInfoData() != null && BaseApplication.getInstance().getUserInfoData().getCreditAuthInfoData() != null) {
                    if (BaseApplication.getInstance().getUserInfoData().getCreditAuthInfoData().isWaitAuth())
                        CreditAuthActivity.start(this, false);
                    else if (BaseApplication.getInstance().getUserInfoData().getCreditAuthInfoData().isWaitPayAuthFail())
                        CreditAuthActivity.start(this, true);
                } else showNullToast();
                break;
        }
    }

    public void showPhone(String phoneNumber) {
        phoneCodeTextView.setText(phoneNumber);
    }

    public void showUserName(String userName) {
        userNameTextView.setText(userName);
        // Also saves the name to "nick_name", the preference that initViews and the name-edit
        // screen read when they start.
        SharedPreferenceUtils.put(this, "nick_name", userName);
    }

    /**
     * Hides the whole authentication block; onUserInfoChanged uses it for the open-skip success
     * state.
     */
    public void hideAuthSection() {
        authTipTextView.setVisibility(View.GONE);
        authInitRelativeLayout.setVisibility(View.GONE);
        authResultLinearLayout.setVisibility(View.GONE);
        authInfoLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the authentication prompt. onUserInfoChanged passes true for the no-auth state.
     */
    public void showAuthPrompt(boolean isGoAuth) {
        authTipTextView.setVisibility(View.VISIBLE);
        authInitRelativeLayout.setVisibility(View.VISIBLE);
        authResultLinearLayout.setVisibility(View.GONE);
        authInfoLinearLayout.setVisibility(View.GONE);
        // Only the action label differs between the two cases; the tip text is the same in both.
        if (isGoAuth) {
            authTipTextView.setText("完成身份认证，可减免租车押金");
            goAuthTextView.setText("身份认证");
        } else {
            authTipTextView.setText("完成身份认证，可减免租车押金");
            goAuthTextView.setText("身份认证未完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is read only for RESULT_OK, so a cancelled child screen is ignored.
        // Code 100 carries "nick_name" from the name screen and code 200 carries "phoneNumber"
        // from the phone screen.
        if (resultCode == RESULT_OK && requestCode == 100)
            showUserName(data.getStringExtra("nick_name"));
        else if (resultCode == RESULT_OK && requestCode == 200)
            showPhone(data.getStringExtra("phoneNumber"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        // The same key is passed to removeObserver in onDestroy, so the registration lasts for
        // this activity's lifetime.
        BaseApplication.getInstance().registerObserver("MyAccountActivity", this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeObserver("MyAccountActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The cast relies on createPresenter returning a LoginCheckPresenter.
        super.onNewIntent(intent);
        ((LoginCheckPresenter) getPresenter()).checkLogin();
    }

    @Override
    protected void onStart() {
        // loadData runs before checkLogin on every start, including returns from the child
        // screens.
        super.onStart();
        ((LoginCheckPresenter) getPresenter()).loadData();
        ((LoginCheckPresenter) getPresenter()).checkLogin();
    }

    protected void initViews() {
        setMidTitle("我的账户");
        // The phone label starts from the "user_name" preference and the name label from
        // "nick_name". onUserInfoChanged later overwrites both from the shared user info.
        phoneCodeTextView.setText((String) SharedPreferenceUtils.get(this, "user_name", ""));
        userNameTextView.setText((String) SharedPreferenceUtils.get(this, "nick_name", ""));
    }

    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.getType()) {
            // This message closes the screen; other message types get only the base class
            // handling.
            case Message.Type.GO_DEPOSIT_AFTER_AUTH:
                finish();
                break;
        }
    }

    protected LoginCheckPresenter createMyAccountPresenter() {
        return new LoginCheckPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return createMyAccountPresenter();
    }

    @Override
    public void onUserInfoChanged() {
        // A null user info leaves every label as it is.
        UserInfoData userInfoData = BaseApplication.getInstance().getUserInfoData();
        if (userInfoData != null) {
            showUserName(userInfoData.getUserName());
            showPhone(userInfoData.getPhoneNumber());

            // States are checked in the order no-auth, authenticated, open-skip success. Auth data
            // that is null or matches none of these leaves the section unchanged.
            if (userInfoData.getCreditAuthInfoData() != null) {
                if (userInfoData.getCreditAuthInfoData().isNoAuth())
                    showAuthPrompt(true);
                else if (userInfoData.getCreditAuthInfoData().isAuth())
                    showAuthResult(userInfoData.getCreditAuthInfoData());
                else if (userInfoData.getCreditAuthInfoData().isOpenSkipSuccess())
                    hideAuthSection();
            }
        }
    }
}
