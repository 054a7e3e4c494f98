/*
 * Base activity that builds its presenter in onCreate, attaches it to itself and detaches it in
 * onDestroy. It gives subclasses shared helpers for a modal loading dialog, toasts, network and
 * login checks, and starting screens with a slide-in animation. forceLogout chains several
 * helpers: it hides the dialog, shows a toast, opens LoginActivity and finishes the current
 * screen.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.utils.NetWorkUtils;
import com.lorlerex.app.utils.ToastUtils;

import java.text.SimpleDateFormat;

public abstract class BaseActivity extends Activity {
  SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss ");
  protected ImageView backImageView;
  protected TextView titleTextView;
  protected BasePresenter presenter;
  MaterialDialog loadingDialog;
  Handler handler = new Handler();

  public BaseActivity() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  protected abstract BasePresenter createPresenter();

  public void openActivity(Class clazz) {
    this.startActivity(new Intent(this, clazz));
    // The transition override is placed right after startActivity so it applies to this launch.
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  protected String label;

  public void showPaySuccess(boolean isShow) {

  }
  public void showProgress() {
    showProgressDialog("");
  }

  public void showProgressDialog(String text) {
    try {
      // The text is used only when the dialog is built. Because hideProgress nulls the field, each
      // show after a hide builds a new dialog with the new text.
      if (loadingDialog == null) {
        // An empty or null text falls back to the default loading message.
        loadingDialog = new MaterialDialog.Builder(this).content(TextUtils.isEmpty(text) ? "加载中..." : text)
            .progress(true, 0)
            .cancelable(false)
            .build();
      }
      if (!loadingDialog.isShowing()) {

        loadingDialog.show();
        loadingDialog.setOnDismissListener(new ProgressDismissListener(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideProgress() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();

    }
    // Cleared even when the dialog was not showing, so the next showProgressDialog always starts
    // from a new dialog.
    loadingDialog = null;
  }

  public void showToast(String msg) {
    ToastUtils.show(this, msg);
  }

  public boolean isNetworkAvailable() {
    return NetWorkUtils.isConnected(getBaseContext());
  }

  public boolean isLogin() {
    // Being logged in means only that the application holds user info.
    return BaseApplication.getInstance().getUserInfoData() != null;
  }


  public void forceLogout() {
    this.hideProgress();
    this.showToast("请重新登录");
    startActivity(new Intent(this, LoginActivity.class));
    this.finish();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs before a subclass's own onCreate code continues, so createPresenter is called
    // before that subclass calls setContentView.
    presenter = createPresenter();
    if (presenter != null) presenter.attachView(this);

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.detachView();

  }

}
