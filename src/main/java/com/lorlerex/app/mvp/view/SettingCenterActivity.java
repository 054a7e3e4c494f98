/*
 * Settings screen: ButterKnife binds a single click handler to five text views. Four of them log a
 * statistic event (the agreement view does not) and open the feedback screen or a web page whose
 * URL comes from ConfigUtils. The exit view asks for confirmation and then calls
 * LogoutPresenter.logout; onLoggedOut is the AuthView callback that returns to MainActivity with a
 * login_out flag and finishes this screen.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.LogoutPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.StatisticUtils;

/**
 * 设置界面
 */
public class SettingCenterActivity extends BaseTitleActivity implements View.OnClickListener, AuthView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView so that the ids in @OnClick can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setMidTitle("设置");
    }

    protected LogoutPresenter buildPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return buildPresenter();
    }

    @Override
    @OnClick({R.id.feedback_TextView, R.id.contact_us_TextView, R.id.about_us_TextView, R.id.exit_TextView, R.id.use_agreement_TextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_TextView:
                StatisticUtils.onEvent("enter_feedback");
                moveToActivity(FeedBackActivity.class);
                break;
            case R.id.contact_us_TextView:
                StatisticUtils.onEvent("h5_contract_us");
                WebViewActivity.launch(this, ConfigUtils.getInstance().getContanctUs());
                break;
            case R.id.about_us_TextView:
                StatisticUtils.onEvent("h5_about_us");
                // The app version is appended as a version query parameter, giving the about-us
                // address plus "?version=" plus the version.
                WebViewActivity.launch(this, ConfigUtils.getInstance().getAboutUs()+"?version="+ AppUtils.getVersion());
                break;
            case R.id.use_agreement_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getAgreeMent());
                break;
            case R.id.exit_TextView:
                StatisticUtils.onEvent("logout");
                showLogoutDialog();
                break;
        }
    }

    public void showLogoutDialog() {
        // The confirm callback casts getPresenter to LogoutPresenter. That holds because
        // createPresenter returns buildPresenter.
        DialogUtil.showConfirmDialog(this, AppUtils.getString(R.string.login_out_tip), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                ((LogoutPresenter) getPresenter()).logout();

            }
        });
    }


    @Override
    public void onLoggedOut() {
        showToast("退出登录成功");
        Intent intent = new Intent(this, MainActivity.class);
        // login_out marks this MainActivity launch as coming from a logout.
        intent.putExtra("login_out", true);
        startActivity(intent);
        finish();
    }

}
