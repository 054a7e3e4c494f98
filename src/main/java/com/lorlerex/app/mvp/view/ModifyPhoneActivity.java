/*
 * Screen for changing the account phone number: it shows the current number passed in by the
 * caller, takes a new number and an SMS code, and delegates sending the code and submitting the
 * change to a PhoneVerifyPresenter. The activity acts as that presenter's view. It supplies the
 * typed number and code, and the presenter reacts through setSubmitEnabled, startCountDown and
 * onPhoneChanged. Every edit in either field asks the presenter to recheck the submit state. On
 * success the screen stores the new number in the shared user info and returns it to the caller
 * under the "phoneNumber" extra.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.PhoneVerifyPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class ModifyPhoneActivity extends BaseTitleActivity implements LoginFormView{
    @BindView(R.id.phone_code_textView)
    TextView phoneCodeTextView;
    @BindView(R.id.phone_editView)
    QuickDelEditView phoneEditView;
    @BindView(R.id.code_editView)
    QuickDelEditView codeEditView;
    @BindView(R.id.send_code_button)
    CountDownButton sendCodeButton;
    @BindView(R.id.submit_Button)
    Button submitButton;
    @BindView(R.id.vertical_view)
    View verticalView;
    /**
     * One watcher instance is shared by both input fields, so an edit in either triggers the same
     * recheck.
     */
    private PhoneTextWatcher textWatcher = new PhoneTextWatcher();
    /**
     * The number received from the caller; it is used only for display in phoneCodeTextView.
     */
    private String phoneNumber;
    /**
     * Assigned only in createPhonePresenter. onClick and the text watcher dereference it, so that
     * method must have run before either of them fires.
     */
    private PhoneVerifyPresenter presenter;

    public ModifyPhoneActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getPhoneNumber() {
        // Returned untrimmed, exactly as typed.
        return phoneEditView.getText().toString();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Enabled and selected always move together, so the button's look follows the same flag as
        // its clickability.
        submitButton.setEnabled(enabled);
        submitButton.setSelected(enabled);
    }

    @Override
    public String getSmsCode() {
        return codeEditView.getText().toString();
    }

    @Override
    public void startCountDown() {
        // Starts the countdown at 60 and switches the button text and the divider to the common
        // text colour; the finish listener set in onCreate turns both back to green.
        sendCodeButton.startCountDown(60);
        sendCodeButton.setTextColor(AppUtils.getColor(R.color.common_text_color));
        verticalView.setBackgroundColor(AppUtils.getColor(R.color.common_text_color));
    }

    @Override
    protected Object createPresenter() {
        return createPhonePresenter();
    }

    @Override
    public void onPhoneChanged() {
        // Updates the shared user info before finishing so that code reading it sees the new
        // number. The same value goes back to the caller, which shows it when the result is
        // RESULT_OK.
        BaseApplication.getInstance().getUserInfoData().setPhoneNumber(getPhoneNumber());
        BaseApplication.getInstance().updateUserInfoShow();
        Intent intent = new Intent();
        intent.putExtra("phoneNumber",getPhoneNumber());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Also keeps the presenter in a typed field, so clicks and text changes can call its methods
     * without casting getPresenter().
     */
    protected BasePresenter createPhonePresenter() {
        presenter = new PhoneVerifyPresenter(this);
        return presenter;
    }

    @OnClick({R.id.submit_Button, R.id.send_code_button})
    public void onClick(View view) {
        // Submit asks the presenter to change the phone, and the send-code button asks it to send
        // a verification code; any other id does nothing.
        switch (view.getId()) {
            case R.id.submit_Button:
                presenter.modifyPhone();
                break;
            case R.id.send_code_button:
                presenter.sendVerifyCode();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number is read here but shown only after ButterKnife.bind, since phoneCodeTextView
        // is null until binding.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        setContentView(R.layout.activity_modify_phonecode);
        ButterKnife.bind(this);
        phoneCodeTextView.setText(phoneNumber);
        setMidTitle("手机号修改");
        // Listeners are attached after setContentView and binding, because the bound fields would
        // still be null before that.
        phoneEditView.addTextChangedListener(textWatcher);
        codeEditView.addTextChangedListener(textWatcher);
        sendCodeButton.setOnCountDownFinishListener(new CountDownButton.CountDownFinishListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCountDownFinish() {
                sendCodeButton.setTextColor(AppUtils.getColor(R.color.green_text_color));
                verticalView.setBackgroundColor(AppUtils.getColor(R.color.green_text_color));
            }
        });
    }

    private class PhoneTextWatcher extends TextWatcherAdapter {

        private PhoneTextWatcher() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged is overridden; the presenter decides from the current field
            // contents whether submit is allowed.
            presenter.updateSubmitState();
        }
    }
}
