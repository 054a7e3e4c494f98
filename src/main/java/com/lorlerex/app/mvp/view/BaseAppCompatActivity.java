/*
 * Base activity that creates its presenter lazily through createPresenter. When the presenter is a
 * BasePresenter, it attaches itself as the view on create and detaches and drops the presenter in
 * onDestroy. It also owns one progress dialog and a main-thread Handler made on demand, both
 * released in onDestroy. On top of these it offers slide-transition navigation, re-login handling
 * and toast helpers for BaseView.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.NetWorkUtils;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageObserver;

/**
 * 抽象基类Activity
 * 用来处理activity的公共业务逻辑
 * 以及封装一些常用的方法,例如toast,dialog等
 */
public abstract class BaseAppCompatActivity<T> extends AppCompatActivity implements BaseView, MessageObserver {

    private MaterialDialog progressDialog;
    private T mBasePresenter;

    /**
     * Created only by getHandler; onDestroy checks for null because it stays unset if never
     * requested.
     */
    private Handler mHandler;

    public BaseAppCompatActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明背景
        getWindow().getDecorView().setBackgroundColor(AppUtils.getColor(
                R.color.transparent));
        // Calling getPresenter here runs createPresenter, so any subclass state that
        // createPresenter reads must exist before super.onCreate. A null or non-BasePresenter
        // result is not attached.
        if (getPresenter() != null && getPresenter() instanceof BasePresenter) {
            ((BasePresenter<BaseView>) getPresenter()).attachView(this);
        }
    }

    /**
     * getPresenter calls this whenever no presenter is cached, so a null return makes it run again
     * on every later getPresenter call.
     */
    protected abstract T createPresenter();

    public Handler getHandler() {
        if (null == mHandler) {
            // Bound to the main looper, so posted work runs on the UI thread from whichever thread
            // posts it.
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    protected T getPresenter() {
        if (mBasePresenter == null) {
            mBasePresenter = createPresenter();
        }
        return mBasePresenter;
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        if (null != mHandler) {
            // A null token removes every pending callback and message, so nothing queued runs
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Detach happens before super.onDestroy; the cached presenter is cleared only for
        // BasePresenter instances.
        if (getPresenter() != null && getPresenter() instanceof BasePresenter) {
            ((BasePresenter<BaseView>) getPresenter()).detachView();
            mBasePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * 判断是否登录了
     */
    @Override
    public boolean isLogin() {
        return BaseApplication.getInstance().isLogin();
    }

    /**
     * 判断是否连接网络
     */
    @Override
    public boolean isNetworkConnected() {
        return NetWorkUtils.isConnected(this.getBaseContext());
    }

    @Override
    public void loginAgain() {
        // Dismisses any loading dialog first, then opens login, clears the app cache and finishes
        // this screen.
        stopProgressDialog();
        showToast("请重新登录");
        moveToActivity(LoginActivity.class);
        BaseApplication.getInstance().clearCache();
        finish();
    }

    public void moveToActivity(Intent intent) {
        AppUtils.intentTo(this, intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Both overloads start the target first and then set the slide transition, since
     * overridePendingTransition applies to the start that just happened.
     */
    public void moveToActivity(Class clazz) {
        AppUtils.intentTo(this, clazz);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 显示加载对话框
     */
    @Override
    public void startProgressDialog() {
        startProgressDialog("");
    }

    /**
     * 显示加载对话框
     */
    @Override
    public void startProgressDialog(String message) {
        try {
            // The dialog is reused until stopProgressDialog clears it, so the message only takes
            // effect when a new dialog is created.
            if (progressDialog == null) {
                progressDialog = DialogUtil.createLoadingDailog(this, message);
            }
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.d(getLogTag(), "startProgressDialog()，" + e.getMessage());
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    /**
     * 停止对话框
     */
    @Override
    public void stopProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next start always creates a new
        // dialog.
        progressDialog = null;
    }

    /**
     * 隐藏软键盘并关闭当前页面
     */
    @Override
    public void backAction() {
        // The keyboard is hidden through the decor view before the screen finishes.
        AppUtils.hideSoftInput(this, getWindow().getDecorView());
        finish();
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    public void doNoPayAction(String payType) {

    }

    /**
     * 支付成功
     */
    @Override
    public void paySuccessAction(boolean isTop) {

    }

    public Activity getActivity() {
        return this;
    }

    /**
     * No messages are handled at this level; a subclass may override this.
     */
    @Override
    public void onEvent(Message msg) {

    }

    @Override
    public void showNullToast() {
        ToastUtils.show(this, "数据异常，请稍后再试");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this.getApplicationContext(), msg);
        if(this.getApplicationContext()==null){

        }
    }
}
