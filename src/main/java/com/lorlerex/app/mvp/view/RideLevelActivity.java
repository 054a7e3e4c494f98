/*
 * Shows the rider's level: a dial with the current level, its percent and its description, plus a
 * popup listing each level's rights. onCreate binds the views, reads the cached user info from the
 * application and asks RideLevelPresenter for the level rights. The presenter answers through
 * showRights, which fills the dial and stores the rights list. Both the right title button and the
 * view-rights row open the popup. The popup needs both the user info and a non-empty rights list;
 * otherwise the error view is shown.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.LevelRightsListData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.RideLevelPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.views.InstrumentBoardView;
import com.lorlerex.app.views.RideLevelRightsPopWindow;

/**
 * 骑行等级
 */
public class RideLevelActivity extends BaseTitleErrorViewActivity implements RideLevelView {
    /**
     * The same object the base class receives from createPresenter, kept typed so calls need no
     * cast.
     */
    private RideLevelPresenter presenter;
    /**
     * Read from the application's cached user data once, in onCreate. If it is null, both
     * showRights and showRightsPopup show the error view.
     */
    private UserInfoData userInfo;
    @BindView(R.id.instrument_board)
    InstrumentBoardView mInstrumentBoard;
    @BindView(R.id.ll_problems)
    LinearLayout mLlProblems;
    @BindView(R.id.ll_how_to_update)
    LinearLayout mLlHowToUpdate;
    @BindView(R.id.ll_view_rights)
    LinearLayout mLlViewRights;
    @BindView(R.id.ll_header_msg)
    LinearLayout mLlHeaderMsg;

    /**
     * Set only by a showRights call that had user info. Until then it stays null, which keeps the
     * popup from opening.
     */
    private LevelRightsListData rightsList;

    public RideLevelActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 启动RideLevelActivity
     *
     * @param activity 启动当前activity的Activity
     */
    public static void start(Activity activity) {
        // A plain explicit intent with no extras. The screen gets its data from the application
        // and the presenter, not from the intent.
        Intent intent = new Intent();
        intent.setClass(activity, RideLevelActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected Object createPresenter() {
        return createRideLevelPresenter();
    }

    protected BasePresenter createRideLevelPresenter() {
        presenter = new RideLevelPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_level);
        ButterKnife.bind(this);
        setMidTitle("畅行等级");
        setRightTitle("我有话说");
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightsPopup();
            }
        });
        // The user info is read before the rights request because showRights checks it when the
        // answer arrives.
        loadUserInfo();
        //获取等级权益
        presenter.loadLevelRights();
    }

    private void loadUserInfo() {
        userInfo = BaseApplication.getInstance().getUserInfoData();
    }

    /**
     * Clicks on these three rows are routed here. The first two open web pages whose addresses
     * come from ConfigUtils.
     */
    @OnClick({R.id.ll_problems, R.id.ll_how_to_update, R.id.ll_view_rights})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_problems:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getProblemsUrl());
                break;
            case R.id.ll_how_to_update:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getHowToUpgradeUrl());
                break;
            case R.id.ll_view_rights:
                showRightsPopup();
                break;
        }
    }

    private void showRightsPopup() {
        // Opens only when user info is present and the rights list is non-empty. For example, an
        // empty list shows the error view instead.
        if (userInfo != null && rightsList != null && !AppUtils.isEmpty(rightsList.getList())) {
            RideLevelRightsPopWindow rideLevelRightsPopWindow = new RideLevelRightsPopWindow(RideLevelActivity.this);
            rideLevelRightsPopWindow.setData(userInfo.getCurrentLevel(), rightsList.getList());
            // The header message is hidden while the popup is open and shown again on every
            // dismissal, whatever closes the popup.
            rideLevelRightsPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLlHeaderMsg.setVisibility(View.VISIBLE);
                }
            });
            rideLevelRightsPopWindow.showAtAnchor(getWindow().getDecorView());
            mLlHeaderMsg.setVisibility(View.GONE);
        } else {
            showErrorView();
        }
    }

    @Override
    public void showRights(LevelRightsListData rightsList) {
        // Without user info the dial cannot be filled, so the error view is shown and the rights
        // list is not stored.
        if (userInfo == null) {
            showErrorView();
        } else {
            mInstrumentBoard.setData(userInfo.getCurrentLevel(), userInfo.getCurrentLevelPercent(), userInfo.getCurrentLevelDesc());
            this.rightsList = rightsList;
        }

    }

    /**
     * The error view's retry reloads only the rights. userInfo keeps the value read in onCreate.
     */
    @Override
    protected void onErrorRefresh() {
        //获取等级权益
        presenter.loadLevelRights();
    }

}
