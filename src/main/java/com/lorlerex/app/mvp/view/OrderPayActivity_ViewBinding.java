/*
 * Links OrderPayActivity's bound fields to the views under a source view and attaches the click
 * handler for the expand row. Each lookup throws when the id is missing or has the wrong type. The
 * expand-row view is cast for its field and also gets a DebouncingOnClickListener that forwards to
 * target.onClick. That view is kept so unbind can remove its listener. unbind reverses all of
 * this, and a second call throws.
 */
package com.lorlerex.app.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.MoneyTextView;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the field because unbind clears the field before it detaches this view's
   * listener.
   */
  private View otherPayView;

  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rideTimeTextView = Utils.findRequiredViewAsType(source, R.id.ride_time_textView, "field 'rideTimeTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.rideUnitTextView = Utils.findRequiredViewAsType(source, R.id.ride_unit_textView, "field 'rideUnitTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.old_price_textView, "field 'oldPriceTextView'", TextView.class);
    target.favourListView = Utils.findRequiredViewAsType(source, R.id.favour_listView, "field 'favourListView'", RecyclerView.class);
    target.moneyTexView = Utils.findRequiredViewAsType(source, R.id.money_texView, "field 'moneyTexView'", MoneyTextView.class);
    // Looked up as a plain View first, so the same view can serve both the cast field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.other_pay_layout, "field 'otherPayLayout' and method 'onClick'");
    target.otherPayLayout = Utils.castView(view, R.id.other_pay_layout, "field 'otherPayLayout'", RelativeLayout.class);
    otherPayView = view;
    // Forwards clicks to the activity's onClick, which reaches the presenter's loadPayMode; the
    // debouncing parent decides which taps get through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No type is needed because the field is declared as a plain View.
    target.orderLineView = Utils.findRequiredView(source, R.id.order_line_view, "field 'orderLineView'");
    target.payTypeListView = Utils.findRequiredViewAsType(source, R.id.pay_type_listView, "field 'payTypeListView'", RecyclerView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mainScrollView'", ScrollView.class);
    target.mPayButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'mPayButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rideTimeTextView = null;
    target.timeTextView = null;
    target.rideUnitTextView = null;
    target.oldPriceTextView = null;
    target.favourListView = null;
    target.moneyTexView = null;
    target.otherPayLayout = null;
    target.orderLineView = null;
    target.payTypeListView = null;
    target.mainScrollView = null;
    target.mPayButton = null;

    // Detaching the listener means a click after unbind can no longer reach the activity.
    otherPayView.setOnClickListener(null);
    otherPayView = null;

    this.target = null;
  }
}
