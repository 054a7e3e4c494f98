/*
 * Binds a ZhimaAuthActivity to its layout. The two text inputs and the submit button are looked up
 * by id into the activity's fields, and the button also receives a click listener built from this
 * binding and the activity. unbind clears those fields, detaches the listener and drops the
 * target, and it fails on a second call.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.QuickDelEditView;

public class ZhimaAuthActivity_ViewBinding<T extends ZhimaAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so the listener can still be removed after the activity's button field has
   * been nulled.
   */
  private View submitView;

  public ZhimaAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'mEtRealname'", QuickDelEditView.class);
    target.mEtIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'mEtIdentityCard'", QuickDelEditView.class);
    View view;
    target.mBtnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'"), R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new ZhimaAuthSubmitClickListener(this, target));
    // Reference for the Rocoo hotfix loader; never runs
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtRealname = null;
    target.mEtIdentityCard = null;
    target.mBtnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
