/*
 * Puts each screen's content under a shared title bar. setContentView inflates the title-bar
 * layout, adds the content below the title view and installs that root. Only then does initTitle
 * style the title, and on Lollipop and later it also tints the status bar. The title setters and
 * getters work on mTitleView, so they need setContentView to have run first.
 */
package com.lorlerex.app.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.view.BaseAppCompatActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SystemBarUtils;
import com.lorlerex.app.views.TitleView;

public abstract class BaseTitleActivity<T> extends BaseAppCompatActivity<T> {

    protected ViewGroup mRootTitleView;
    protected TitleView mTitleView;
    protected View mContentView;

    public BaseTitleActivity() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initTitle() {
        // findViewById finds the title view only after super.setContentView has installed the
        // root, which is why setContentView calls this last.
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setBackgroundColor(AppUtils.getColor(R.color.toolBar_background_Color));
        mTitleView.getTvMidTitle().setTextColor(AppUtils.getColor(R.color.toolBar_title_color));
        mTitleView.setLeftIcon(R.mipmap.icon_left_arrow_gray);

        mTitleView.setRightTextColor(AppUtils.getColor(R.color.toolBar_title_color));
        mTitleView.getDtRight().getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitleView.getDtRight().getTitleView().setTextColor(AppUtils.getColor(R.color.toolBar_title_color));
        mTitleView.getVDivider().setVisibility(View.GONE);

        mTitleView.setLeftButtonClickListener(
                new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // By default the left button closes the screen; setLeftButtonClickListener
                        // can replace this.
                        finish();
                    }
                });
        initStatusBar();
    }

    public View getContentView() {
        return mContentView;
    }

    public TitleView getTitleView() {
        return mTitleView;
    }

    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The title view is padded by the status bar height and grown by the same amount, so
            // its content stays below the tinted status bar. For example a 60 px status bar and a
            // 150 px top bar give a 210 px title view. The cast needs the title view's parent to
            // be a RelativeLayout.
            SystemBarUtils.setContainStatus(true);
            SystemBarUtils.tintSystemBar(this, R.color.toolBar_background_Color);
            getTitleView().setPadding(0, SystemBarUtils.getStatusBarHeight(this), 0, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTitleView().getLayoutParams();
            layoutParams.height = SystemBarUtils.getStatusBarHeight(this) + AppUtils.getDimens(R.dimen.activity_top_bar_height);
            getTitleView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, so the layout root's own layout parameters are dropped and
        // replaced by the MATCH_PARENT parameters set in the view overload.
        setContentView(View.inflate(this, layoutResId, null));
    }

    @Override
    public void setContentView(View contentView) {
        mRootTitleView = (ViewGroup) View.inflate(this, R.layout.layout_base_titlebar, null);
        mContentView = contentView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.titleview);
        // Index 0 puts the content first in drawing order, so the title bar and anything added
        // later draw on top of it.
        mRootTitleView.addView(mContentView, 0, lp);
        super.setContentView(mRootTitleView);
        initTitle();
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        mTitleView.setLeftButtonClickListener(listener);
    }

    public void setMidTitle(String title) {
        mTitleView.setMidText(title);
    }

    public void setMidTitleColor(int colorId) {
        mTitleView.setMidTextColor(colorId);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        mTitleView.setRightButtonClickListener(listener);
    }

    public void setRightTitle(String title) {
        mTitleView.setRightText(title);
    }

    /** Registers a receiver that only this app's own push receiver may reach: not exported, or behind the app's signature permission. */
    protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            // On older versions the null scheduler delivers onReceive on the main thread.
            registerReceiver(receiver, filter, "com.lorlerex.app.permission.PUSH_MESSAGE", null);
        }
    }
}
