/*
 * Base fragment that reaches its host activity only through OnFragmentInteractionListener, and
 * holds a presenter of type T that it creates lazily. In onAttach the host must implement the
 * listener, or the fragment throws. A presenter that is a BasePresenter is then attached to this
 * fragment. UI requests such as progress, errors, toasts, going back and logging in again become a
 * Uri and go to the host through dispatchUri. The Uri's scheme names the action and an optional
 * query parameter carries the data. Between onDetach and the next onAttach the listener is null,
 * so these requests are dropped without error.
 */
package com.lorlerex.app.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.utils.NetWorkUtils;

public abstract class BaseFragment<T> extends Fragment {
  private OnFragmentInteractionListener listener;
  /**
   * Created on first use by getPresenter. It is set back to null in onDetach only when it is a
   * BasePresenter.
   */
  private T presenter;

  public BaseFragment() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * 获取持有的 Presenter，首次调用时创建。
   */
  protected T getPresenter() {
    // If createPresenter returns null the field stays null, so every later call runs
    // createPresenter again.
    if (presenter == null) {
      presenter = createPresenter();
    }
    return presenter;
  }

  public void showNoData(String msg) {
    if (listener != null) {
      // The host reads the action from the scheme and the message from the "text" query parameter.
      Uri uri = new Uri.Builder().scheme("show_no_data").appendQueryParameter("text", msg).build();
      listener.dispatchUri(uri);
    }
  }

  public void showPaySuccess(boolean isShow) {
    if (listener != null) {
      // The flag travels as the string "true" or "false", so the host must parse it back.
      Uri uri = new Uri.Builder().scheme("pay_success")
          .appendQueryParameter("is_show", String.valueOf(isShow))
          .build();
      listener.dispatchUri(uri);
    }
  }

  /**
   * <h1>初始化 Presenter</h1> <p/> <p>
   * 如果 Presenter 需要进行参数的传递，写到 <b>子类</b>中
   */
  protected abstract T createPresenter();

  public void showError(String msg) {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("show_error").appendQueryParameter("text", msg).build();
      listener.dispatchUri(uri);
    }
  }

  public void showProgress() {
    if (listener != null) {
      // It shares the start_progress scheme with showProgressWithText, so the host can tell them
      // apart only by whether a "text" parameter is present.
      Uri uri = new Uri.Builder().scheme("start_progress").build();
      listener.dispatchUri(uri);
    }
  }

  public void showContent() {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("show_content").build();
      listener.dispatchUri(uri);
    }
  }

  public void showProgressWithText(String text) {
    if (listener != null) {
      Uri uri =
          new Uri.Builder().scheme("start_progress").appendQueryParameter("text", text).build();
      listener.dispatchUri(uri);
    }
  }

  public void hideProgress() {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("stop_progress").build();
      listener.dispatchUri(uri);
    }
  }

  public void showToast(String msg) {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("show_toast").appendQueryParameter("text", msg).build();
      listener.dispatchUri(uri);
    }
  }

  public boolean isNetworkAvailable() {
    return NetWorkUtils.isConnected(BaseApplication.getInstance());
  }

  public boolean isLogin() {
    return BaseApplication.getInstance().getUserInfoData() != null;
  }

  public void showLoginAgain() {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("login_again").build();
      listener.dispatchUri(uri);
    }
  }

  public void goBack() {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("back").build();
      listener.dispatchUri(uri);
    }
  }

  public String getLogTag() {
    if (listener != null) {
      Uri uri = new Uri.Builder().scheme("get_log_tag").build();
      return listener.resolveLogTag(uri);
    }
    // When the fragment is not attached there is no host to ask, so the tag is an empty string.
    return "";
  }

  @Override public void onAttach(Context activity) {
    super.onAttach(activity);
    if (!(activity instanceof OnFragmentInteractionListener)) {
      throw new RuntimeException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
    // The listener is assigned before the presenter is attached, so show calls made from then on
    // reach the host.
    listener = (OnFragmentInteractionListener) activity;
    // On the first attach this getPresenter call is what creates the presenter. A presenter that
    // is not a BasePresenter is kept but never attached.
    if (getPresenter() != null && getPresenter() instanceof BasePresenter) {
      ((BasePresenter) getPresenter()).attachView(this);
    }
    listener.onFragmentAttached();
  }

  @Override public void onDetach() {
    super.onDetach();
    if (listener != null) {
      listener.onFragmentDetached();
      // With the listener cleared, every show and goBack call after this point does nothing.
      listener = null;
    }
    // If no presenter exists yet, getPresenter creates one here just so it can be detached.
    // Clearing the field makes the next attach build a fresh presenter.
    if (getPresenter() != null && getPresenter() instanceof BasePresenter) {
      ((BasePresenter) getPresenter()).detachView();
      presenter = null;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (listener != null) {
      listener.onFragmentViewCreated();
    }
  }

  /**
   * Callbacks the host activity must implement. dispatchUri receives every UI request, and
   * resolveLogTag answers getLogTag.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentAttached();

    void dispatchUri(Uri uri);

    String resolveLogTag(Uri uri);

    void onFragmentViewCreated();

    void onFragmentDetached();
  }
}
