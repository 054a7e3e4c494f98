/*
 * Binds the views of a payment popup's content view into fields of a PayPopupWindow target, and
 * sends clicks from six of those views to the target's single onClick method. The target tells
 * these clicks apart by the View it receives. The constructor looks up each view by id, casts it
 * and assigns it, then keeps the clickable ones in private fields and attaches a debouncing click
 * listener to each. unbind undoes this in the reverse direction: it nulls the target's fields,
 * detaches every listener, and finally clears target, so a second call fails.
 */
package com.lorlerex.app.views;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class PayPopupWindow_ViewBinding<T extends PayPopupWindow> implements Unbinder {
  protected T target;

  /**
   * These private view fields exist only so unbind can remove the click listener from the same
   * view object later; the target's matching field is nulled separately.
   */
  private View viewRbWeixin;

  private View viewRlWeixinPay;

  private View viewRbAli;

  private View viewRlAliPay;

  private View viewBtnSubmit;

  private View viewHideWechatTagRelative;

  public PayPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from source, so every id here must exist in the popup layout.
    view = Utils.findRequiredView(source, R.id.rb_weixin, "field 'mRbWeixin' and method 'onClick'");
    target.mRbWeixin = Utils.castView(view, R.id.rb_weixin, "field 'mRbWeixin'", AppCompatRadioButton.class);
    viewRbWeixin = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "field 'mRlWeixinPay' and method 'onClick'");
    target.mRlWeixinPay = Utils.castView(view, R.id.rl_weixin_pay, "field 'mRlWeixinPay'", RelativeLayout.class);
    viewRlWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ali, "field 'mRbAli' and method 'onClick'");
    target.mRbAli = Utils.castView(view, R.id.rb_ali, "field 'mRbAli'", AppCompatRadioButton.class);
    viewRbAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay' and method 'onClick'");
    target.mRlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'", RelativeLayout.class);
    viewRlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is only displayed, not clicked, so it has no saved view field and nothing to
    // detach in unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hide_wechat_tag_relative, "field 'mHideWechatTagRelative' and method 'onClick'");
    target.mHideWechatTagRelative = Utils.castView(view, R.id.hide_wechat_tag_relative, "field 'mHideWechatTagRelative'", RelativeLayout.class);
    viewHideWechatTagRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so a repeated unbind throws here
    // instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbWeixin = null;
    target.mRlWeixinPay = null;
    target.mRbAli = null;
    target.mRlAliPay = null;
    target.mBtnSubmit = null;
    target.mTvTitle = null;
    target.mHideWechatTagRelative = null;

    // Removing each listener stops the views from holding the target through the anonymous
    // listeners after unbinding.
    viewRbWeixin.setOnClickListener(null);
    viewRbWeixin = null;
    viewRlWeixinPay.setOnClickListener(null);
    viewRlWeixinPay = null;
    viewRbAli.setOnClickListener(null);
    viewRbAli = null;
    viewRlAliPay.setOnClickListener(null);
    viewRlAliPay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewHideWechatTagRelative.setOnClickListener(null);
    viewHideWechatTagRelative = null;

    // target is cleared last because it is the flag the guard above checks.
    this.target = null;
  }
}
