/*
 * Shows a personal-center screen for a signed-out user with one login button that opens
 * LoginActivity. It listens for messages, and on LOGIN_SUCCESS it opens UserCenterActivity and
 * closes itself. After login the user therefore lands on the signed-in screen instead of this one.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.utils.message.Message;

public class UserLoginCenterActivity extends BaseTransTitleActivity {

    public UserLoginCenterActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Object createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_center);
        ButterKnife.bind(this);
        setMidTitle("个人中心");
    }

    @Override
    public void onEvent(Message message) {
        // The base handling runs first, then this screen reacts to the message types it cares
        // about.
        super.onEvent(message);
        switch (message.getType()) {
            case Message.Type.LOGIN_SUCCESS: // logged in: show the user center instead
                moveToActivity(UserCenterActivity.class);
                // Finishing after the move keeps this screen from staying behind the user center
                // in the back stack.
                finish();
                break;
        }
    }


    @OnClick(R.id.login_Button)
    public void onClick() {
        moveToActivity(LoginActivity.class);
    }
}
