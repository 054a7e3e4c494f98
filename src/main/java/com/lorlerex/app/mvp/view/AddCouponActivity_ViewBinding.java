/*
 * Binds AddCouponActivity's views by id. It assigns the input and button fields and routes clicks
 * from both the add button and the check link to target.onClick through debouncing listeners.
 * unbind reverses every step and may be called only once per binding.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

/**
 * 添加优惠码
 */
public class AddCouponActivity_ViewBinding<T extends AddCouponActivity> implements Unbinder {
  protected T target;

  private View addCouponButton;

  private View checkCouponTextView;

  public AddCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source; the quoted description names the
    // field or method in that error.
    target.mCouponInputEditText = Utils.findRequiredViewAsType(source, R.id.coupon_input_editText, "field 'mCouponInputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_coupon_button, "field 'mAddCouponButton' and method 'onClick'");
    target.mAddCouponButton = Utils.castView(view, R.id.add_coupon_button, "field 'mAddCouponButton'", Button.class);
    // The raw view is kept so unbind can remove its listener after the field is nulled.
    addCouponButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The check link has no field on the activity; only its listener and this reference for unbind
    // are kept.
    view = Utils.findRequiredView(source, R.id.check_coupon_textView, "method 'onClick'");
    checkCouponTextView = view;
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
    // target is nulled at the end of the first unbind, so a second call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCouponInputEditText = null;
    target.mAddCouponButton = null;

    // Listeners are removed so the views no longer reference the activity through the click
    // callbacks.
    addCouponButton.setOnClickListener(null);
    addCouponButton = null;
    checkCouponTextView.setOnClickListener(null);
    checkCouponTextView = null;

    this.target = null;
  }
}
