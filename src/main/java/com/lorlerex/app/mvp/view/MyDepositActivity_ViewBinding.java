/*
 * Binds MyDepositActivity's views. The constructor looks up each required id in the source view,
 * assigns it to the activity's fields, and routes clicks on the identity-auth text to the
 * activity's onClick. unbind clears every field to null and detaches that click listener, and a
 * second unbind throws. The identity-auth view is also kept in this binding, because unbind needs
 * it again to remove the listener.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class MyDepositActivity_ViewBinding<T extends MyDepositActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it. It is null after unbind.
   */
  private View identityAuthView;

  public MyDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
    target.mTvAuthTipsTop = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips_top, "field 'mTvAuthTipsTop'", TextView.class);
    target.mTvDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_deposit_title, "field 'mTvDepositTitle'", TextView.class);
    target.mTvDepositNeed = Utils.findRequiredViewAsType(source, R.id.tv_deposit_need, "field 'mTvDepositNeed'", TextView.class);
    target.mTvDepositReduce = Utils.findRequiredViewAsType(source, R.id.tv_deposit_reduce, "field 'mTvDepositReduce'", TextView.class);
    target.mTvDepositRmb = Utils.findRequiredViewAsType(source, R.id.tv_deposit_rmb, "field 'mTvDepositRmb'", TextView.class);
    target.mTvDepositBalance = Utils.findRequiredViewAsType(source, R.id.tv_deposit_balance, "field 'mTvDepositBalance'", TextView.class);
    target.mTvAuthTipsBottom = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips_bottom, "field 'mTvAuthTipsBottom'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView and throws if it is not.
    View view = Utils.findRequiredView(source, R.id.tv_identity_auth, "field 'mTvIdentityAuth' and method 'onClick'");
    target.mTvIdentityAuth = Utils.castView(view, R.id.tv_identity_auth, "field 'mTvIdentityAuth'", TextView.class);
    identityAuthView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDepositPayOrReturn = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_or_return, "field 'mTvDepositPayOrReturn'", TextView.class);
    // The separators are bound as plain Views, so no type check is made for them.
    target.mVSeperate1 = Utils.findRequiredView(source, R.id.v_seperate1, "field 'mVSeperate1'");
    target.mVSeperate2 = Utils.findRequiredView(source, R.id.v_seperate2, "field 'mVSeperate2'");
    target.mVSeperate3 = Utils.findRequiredView(source, R.id.v_seperate3, "field 'mVSeperate3'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAuthTipsTop = null;
    target.mTvDepositTitle = null;
    target.mTvDepositNeed = null;
    target.mTvDepositReduce = null;
    target.mTvDepositRmb = null;
    target.mTvDepositBalance = null;
    target.mTvAuthTipsBottom = null;
    target.mTvIdentityAuth = null;
    target.mTvDepositPayOrReturn = null;
    target.mVSeperate1 = null;
    target.mVSeperate2 = null;
    target.mVSeperate3 = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the unbound activity.
    identityAuthView.setOnClickListener(null);
    identityAuthView = null;

    this.target = null;
  }
}
