/*
 * Personal-center menu that shows the user's name, score, coupon info, credit score and auth state
 * from the user info cached in BaseApplication. onCreate registers the screen as a BaseApplication
 * observer under "UserCenterActivity", and onDestroy removes it by the same key, so
 * onUserInfoChanged can refresh it while it lives. Each onStart redraws from the cached data, then
 * asks MenuPresenter to load the user info if the user is logged in. Menu taps become numbered
 * onMenuItemSelected calls, while the presenter reaches back through the open*, showAuthStatus and
 * hideAuthStatus methods.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter2.MenuPresenter;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.views.AuthStatusView;

/**
 * 个人中心菜单页面
 */
public class UserCenterActivity extends BaseTransTitleActivity implements View.OnClickListener, UserCenterView {
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;
    @BindView(R.id.shell_number_textView)
    TextView shellNumberTextView;
    @BindView(R.id.voucher_number_textView)
    TextView voucherNumberTextView;
    @BindView(R.id.creditScore_textView)
    TextView creditScoreTextView;
    @BindView(R.id.authStatusView)
    AuthStatusView authStatusView;
    @BindView(R.id.user_center_scrollView)
    ScrollView userCenterScrollView;
    @BindView(R.id.linearLayout_authStatusView)
    LinearLayout linearLayoutAuthStatus;

    @BindView(R.id.auth_status_imageView)
    ImageView authStatusImageView;

    private UserInfoData userInfoData;

    @Override
    public void refreshUserInfo() {
        userNameTextView.setText((String) SharedPreferenceUtils.get(this, "user_name", ""));
        userInfoData = BaseApplication.getInstance().getUserInfoData();
        // Without cached info, every field except the name keeps whatever it showed before.
        if (userInfoData != null) {
            userNameTextView.setText(userInfoData.getUserName());
            shellNumberTextView.setText(userInfoData.getQibeiScore());
            if (userInfoData.isAuthentication()) {
                authStatusImageView.setBackgroundResource(R.mipmap.auth_icon);
            } else {
                authStatusImageView.setBackgroundResource(R.mipmap.no_auth_icon);
            }
            voucherNumberTextView.setText(userInfoData.getCouponInfo());
            creditScoreTextView.setText(userInfoData.getCreditScoreStr());
            // getCreditAuthInfoData must return non-null here. The same status goes to the auth
            // view and to the presenter's onStatusChanged.
            authStatusView.setStatus(userInfoData.getCreditAuthInfoData().getStatus());
            MenuPresenter menuPresenter = (MenuPresenter) getPresenter();
            menuPresenter.onStatusChanged(userInfoData.getCreditAuthInfoData().getStatus());
        }
    }

    @Override
    public void openMyWallet() {
        moveToActivity(MyWalletActivity.class);
    }

    @Override
    public void openTripHistory() {
        moveToActivity(TripHistoryActivity.class);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void openSettings() {
        moveToActivity(SettingCenterActivity.class);
    }

    @Override
    public void openInviteFriend() {
        moveToActivity(InviteFriendActivity.class);
    }

    @Override
    public void openAddCoupon() {
        moveToActivity(AddCouponActivity.class);
    }

    @Override
    public void openMyDeposit() {
        moveToActivity(MyDepositActivity.class);
    }

    @Override
    public void openCouponList() {
        CouponListActivity.launch(this, 1);
    }

    @Override
    public void openMyCreditInfo() {
        moveToActivity(MyCreditInfoActivity.class);
    }

    @Override
    public void openCreditAuth() {
        moveToActivity(CreditAuthActivity.class);
    }

    /**
     * Hides the auth strip and sets the scroll view's top margin to the pixel value of 30dp;
     * showAuthStatus sets 15dp instead. Both casts require the scroll view's parent to be a
     * RelativeLayout.
     */
    @Override
    public void hideAuthStatus() {
        linearLayoutAuthStatus.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userCenterScrollView.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(this, 30);
        userCenterScrollView.setLayoutParams(params);
    }

    @Override
    public void showAuthStatus() {
        linearLayoutAuthStatus.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userCenterScrollView.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(this, 15);
        userCenterScrollView.setLayoutParams(params);
    }

    @Override
    public void openUserGuide() {
        moveToActivity(UserGuideActivity.class);
    }

    /**
     * BaseApplication calls this on its observers when the user info changes (as MyAccountActivity's).
     */
    @Override
    public void onUserInfoChanged() {
        refreshUserInfo();
    }

    protected MenuPresenter newPresenter() {
        return new MenuPresenter(this);
    }

    /**
     * Menu indexes sent to the presenter: 0 deposit, 1 trips, 2 wallet, 3 settings, 4 invite, 5 my
     * coupons, 6 car voucher, 7 credit score, 8 auth strip, 9 guide. The shell-number row and the
     * three account views skip the presenter.
     */
    @Override
    @OnClick({R.id.user_name_textView, R.id.my_deposit_layout, R.id.my_wallet_layout, R.id.use_setting_layout, R.id.my_trip_layout, R.id.my_invite_layout,
            R.id.use_guide_layout, R.id.creditScore_linearLayout, R.id.my_coupons_layout, R.id.car_voucher_layout, R.id.shell_number_layout, R.id.photo_ImageView, R.id.user_info_RelativeLayout, R.id.linearLayout_authStatusView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_authStatusView:
                ((MenuPresenter) getPresenter()).onMenuItemSelected(8);
                break;
            case R.id.my_deposit_layout:
                StatisticUtils.onEvent("enter_my_deposit");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(0);
                break;
            case R.id.my_wallet_layout:
                StatisticUtils.onEvent("enter_my_wallet");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(2);
                break;
            case R.id.car_voucher_layout:
                ((MenuPresenter) getPresenter()).onMenuItemSelected(6);
                break;
            case R.id.my_coupons_layout:
                StatisticUtils.onEvent("enter_add_coupon");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(5);
                break;
            case R.id.my_trip_layout:
                StatisticUtils.onEvent("enter_trip_list");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(1);
                break;
            case R.id.my_invite_layout:
                StatisticUtils.onEvent("enter_invite_info");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(4);
                break;
            case R.id.creditScore_linearLayout:
                ((MenuPresenter) getPresenter()).onMenuItemSelected(7);
                break;
            case R.id.use_setting_layout:
                StatisticUtils.onEvent("enter_setting");
                ((MenuPresenter) getPresenter()).onMenuItemSelected(3);
                break;
            case R.id.use_guide_layout:
                ((MenuPresenter) getPresenter()).onMenuItemSelected(9);
                break;
            case R.id.shell_number_layout:
                // Opens WebViewActivity on the help page URL taken from ConfigUtils.
                WebViewActivity.launch(this, ConfigUtils.getInstance().getQibeiScoreHelpH5());
                break;
            // The name, the photo and the info block all lead to MyAccountActivity with the same
            // statistics event.
            case R.id.user_name_textView:
            case R.id.photo_ImageView:
            case R.id.user_info_RelativeLayout:
                StatisticUtils.onEvent("enter_my_account");
                moveToActivity(MyAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        setMidTitle("个人中心");
        // The key must match the one passed to removeObserver in onDestroy, or the observer entry
        // is never removed.
        BaseApplication.getInstance().registerObserver("UserCenterActivity", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeObserver("UserCenterActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws from the cached data each time the screen becomes visible, before asking the
        // presenter for a reload.
        refreshUserInfo();
        ((MenuPresenter) getPresenter()).loadUserInfoIfLoggedIn();
    }

}
