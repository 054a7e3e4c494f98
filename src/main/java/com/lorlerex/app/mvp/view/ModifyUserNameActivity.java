/*
 * Screen for editing the user's display name. On creation it fills the field from the "nick_name"
 * preference. A tap on save asks the presenter built in createPresenter to change the name, and a
 * successful save arrives through onUserNameChanged. That callback writes the trimmed name into
 * the shared user info and returns it under the "nick_name" extra before closing.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.UsernamePresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.views.QuickDelEditView;

/**
 * Uses TokenView with the edited name as the "token". getUserName reads the field and onUserNameChanged
 * handles a successful save.
 */
public class ModifyUserNameActivity extends BaseTitleActivity implements TokenView {

    @BindView(R.id.user_name_editView)
    QuickDelEditView userNameEditView;

    public ModifyUserNameActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUserName() {
        // Trimmed, so surrounding spaces never reach the presenter, the user info or the returned
        // result.
        return userNameEditView.getText().toString().trim();
    }

    @Override
    public void onUserNameChanged() {
        // Writes the shared user info before finishing. The caller also receives the name through
        // the result and saves it to the "nick_name" preference that onCreate reads.
        BaseApplication.getInstance().getUserInfoData().setUserName(getUserName());
        BaseApplication.getInstance().updateUserInfoShow();
        Intent intent = new Intent();
        intent.putExtra("nick_name",getUserName());
        setResult(RESULT_OK, intent);
        finish();
    }

    protected UsernamePresenter createUserNamePresenter() {
        return new UsernamePresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return createUserNamePresenter();
    }

    @OnClick(R.id.save_button)
    public void onClick(View view) {
        // The cast relies on getPresenter returning the UsernamePresenter built by
        // createPresenter.
        switch (view.getId()) {
            case R.id.save_button:
                ((UsernamePresenter)getPresenter()).changeUsername();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_username);
        ButterKnife.bind(this);
        setMidTitle("用户名修改");
        String userName = (String) SharedPreferenceUtils.get(this, "nick_name", "");
        userNameEditView.setText(userName);
        // Cursor placement: a stored name "abc" puts the cursor at 3, after the last character. An
        // empty or null value gives 0, and the isEmpty check keeps length() from being called on
        // null.
        userNameEditView.setSelection(!TextUtils.isEmpty(userName) ? userName.length() : 0);
    }
}
