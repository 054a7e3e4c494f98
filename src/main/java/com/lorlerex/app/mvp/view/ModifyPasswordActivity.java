/*
 * Collects the old, new and repeated passwords, exposes them through the three account-view
 * getters, and asks the change-password presenter to act when submit is clicked. The activity is
 * the text watcher for all three fields, and each edit re-evaluates the whole form. A field's
 * caption is shown only while that field holds text, and submit is enabled only while all three
 * hold text.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.mvp.presenter2.ChangePasswordPresenter;

public class ModifyPasswordActivity extends BaseTitleActivity implements TextWatcher, AccountView {

    /**
     * Assigned in createModifyPresenter; onClick uses it directly, so a click relies on that
     * assignment having run.
     */
    private ChangePasswordPresenter presenter;

    @BindView(R.id.old_password_textView)
    TextView oldPasswordTextView;
    @BindView(R.id.old_password_editText)
    EditText oldPasswordEditText;
    @BindView(R.id.new_password_textView)
    TextView newPasswordTextView;
    @BindView(R.id.new_password_editText)
    EditText newPasswordEditText;
    @BindView(R.id.ensure_password_textView)
    TextView ensurePasswordTextView;
    @BindView(R.id.ensure_password_editText)
    EditText ensurePasswordEditText;
    @BindView(R.id.submit_Button)
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected Object createPresenter() {
        return createModifyPresenter();
    }

    @Override
    public String getOldPassword() {
        return oldPasswordEditText.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPasswordEditText.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return ensurePasswordEditText.getText().toString();
    }

    @Override
    public void closePage() {
        finish();
    }

    protected BasePresenter createModifyPresenter() {
        presenter=new ChangePasswordPresenter(this);
        return presenter;
    }

    protected void initViews() {
        setMidTitle("修改密码");
        // One watcher instance for all three fields lets onTextChanged recompute the whole form
        // from the current contents instead of tracking which field changed.
        oldPasswordEditText.addTextChangedListener(this);
        newPasswordEditText.addTextChangedListener(this);
        ensurePasswordEditText.addTextChangedListener(this);
    }

    @OnClick(R.id.submit_Button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_Button:
                presenter.changePassword();
                break;
            default:
                break;
        }
    }

    /**
     * Required by TextWatcher but unused; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(oldPasswordEditText.getText().toString())) {
            oldPasswordTextView.setVisibility(View.GONE);
        } else {
            oldPasswordTextView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(newPasswordEditText.getText().toString())) {
            newPasswordTextView.setVisibility(View.GONE);
        } else {
            newPasswordTextView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(ensurePasswordEditText.getText().toString())) {
            ensurePasswordTextView.setVisibility(View.GONE);
        } else {
            ensurePasswordTextView.setVisibility(View.VISIBLE);
        }

        // Example: old "abc", new empty and confirm "x" shows the old and confirm captions, hides
        // the new one and disables submit; typing into the new field then enables submit.
        if (TextUtils.isEmpty(oldPasswordEditText.getText().toString()) || TextUtils.isEmpty(newPasswordEditText.getText().toString())
                || TextUtils.isEmpty(ensurePasswordEditText.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Unused, like beforeTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }


}
