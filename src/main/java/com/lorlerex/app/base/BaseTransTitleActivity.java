/*
 * Wraps each screen's layout in a shared title-bar root with a transparent title drawn over the
 * content, and sets the title's default back behaviour. Both setContentView overloads end in the
 * View overload, which builds the root, installs it, and then configures the title and status bar.
 * The title getters and setters below depend on that call having run first, because mTitleView is
 * only assigned there.
 */
package com.lorlerex.app.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.view.BaseAppCompatActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.SystemBarUtils;
import com.lorlerex.app.views.TitleView;

/**
 * 透明title的基础Activity
 */
public abstract class BaseTransTitleActivity<T> extends BaseAppCompatActivity<T> {
  protected ViewGroup mRootTitleView;
  protected View mContentView;
  protected TitleView mTitleView;

  private void initTitle() {
    mTitleView = (TitleView)findViewById(R.id.titleview);
    mTitleView.setBackgroundColor(getResources().getColor(R.color.transparent));       //titleBackground透明
    mTitleView.getVDivider().setVisibility(View.GONE);                                 //隐藏下面的分割线
    mTitleView.setLeftIcon(R.mipmap.icon_left_arrow_gray);
    mTitleView.setMidTextColor(getResources().getColor(R.color.white));
    mTitleView.setLeftButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Runs last so the title view has already been found and has layout params before the
    // status-bar padding and height are applied.
    initStatusBar();
  }

  public View getContentView() {
    return mContentView;
  }

  public TitleView getTitleView() {
    return mTitleView;
  }



  /**
   * 沉浸式状态栏，子类可覆盖此方法自行定制
   */
  protected void initStatusBar() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      SystemBarUtils.setContainStatus(true);            //是否支持状态栏颜色
      SystemBarUtils.tintSystemBar(this,R.color.toolBar_background_Color);
      // On API 21 and up the title extends under the status bar. The top padding pushes its
      // contents below the bar, and the height grows by the same amount: a 24px status bar plus a
      // 48px bar dimension gives 72px. The cast assumes the title's parent is a RelativeLayout.
      getTitleView().setPadding(0, SystemBarUtils.getStatusBarHeight(this), 0, 0);
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) getTitleView().getLayoutParams();
      localLayoutParams.height = SystemBarUtils.getStatusBarHeight(this) + AppUtils.getDimens(R.dimen.activity_top_bar_height);
      getTitleView().setLayoutParams(localLayoutParams);
    }
  }


  @Override
  public void setContentView(int layoutResID) {
    setContentView(View.inflate(this, layoutResID, null));
  }


  @Override
  public void setContentView(View view) {
    mRootTitleView = (ViewGroup) View.inflate(this, R.layout.layout_base_titlebar, null);
    this.mContentView = view;
    RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Index 0 puts the content first in child order, so the template's title bar draws over it and
    // the transparent title floats on top.
    mRootTitleView.addView(mContentView, 0, localParams);
    super.setContentView(mRootTitleView);
    // Must follow super.setContentView, because findViewById only finds the title once the root is
    // installed in the window.
    initTitle();
  }


  public void setLeftButtonClickListener(View.OnClickListener onClickListener) {
    mTitleView.setLeftButtonClickListener(onClickListener);
  }

  public void setMidTitle(String titleStr){
    mTitleView.setMidText(titleStr);
  }

  public void setMidTitleColor(int color){
    mTitleView.setMidTextColor(color);
  }

  public void setRightButtonClickListener(View.OnClickListener onClickListener) {
    mTitleView.setRightButtonClickListener(onClickListener);
  }

  public void setRightTitle(String rightBtnStr) {
    mTitleView.setRightText(rightBtnStr);
  }



}
