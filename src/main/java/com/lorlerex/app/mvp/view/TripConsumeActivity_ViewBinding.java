/*
 * Assigns every @BindView field of TripConsumeActivity from the source view when constructed, and
 * sets them all back to null in unbind. Each lookup is required: a missing id or a view of the
 * wrong class fails at bind time instead of leaving a null field. No listeners are attached, so
 * unbind only has to clear fields.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.MoneyTextView;

/**
 * Generic in T so a subclass of TripConsumeActivity can be bound by the same code. target holds
 * the activity until unbind.
 */
public class TripConsumeActivity_ViewBinding<T extends TripConsumeActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. The first missing view throws and stops binding, so later fields
   * stay unset.
   */
  public TripConsumeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvRealPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_title, "field 'mTvRealPayTitle'", TextView.class);
    target.mTvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'mTvRealPay'", MoneyTextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    // mVSeperate is declared as a plain View, so it needs no type check and uses findRequiredView
    // directly.
    target.mVSeperate = Utils.findRequiredView(source, R.id.v_seperate, "field 'mVSeperate'");
    target.mTvTotalTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_time_title, "field 'mTvTotalTimeTitle'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mRlTotalTime = Utils.findRequiredViewAsType(source, R.id.rl_total_time, "field 'mRlTotalTime'", RelativeLayout.class);
    target.mTvFreeTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_time_title, "field 'mTvFreeTimeTitle'", TextView.class);
    target.mTvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'mTvFreeTime'", TextView.class);
    target.mRlFreeTime = Utils.findRequiredViewAsType(source, R.id.rl_free_time, "field 'mRlFreeTime'", RelativeLayout.class);
    target.mTvStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_standard_title, "field 'mTvStandardTitle'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mRlStandard = Utils.findRequiredViewAsType(source, R.id.rl_standard, "field 'mRlStandard'", RelativeLayout.class);
    target.mTvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'mTvDiscountTitle'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mRlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
    target.mTvOriPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_ori_pay_title, "field 'mTvOriPayTitle'", TextView.class);
    target.mTvOriPay = Utils.findRequiredViewAsType(source, R.id.tv_ori_pay, "field 'mTvOriPay'", TextView.class);
    target.mRlOriPay = Utils.findRequiredViewAsType(source, R.id.rl_ori_pay, "field 'mRlOriPay'", RelativeLayout.class);
    target.mTvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'mTvCouponDiscount'", TextView.class);
    target.mRlCouponDiscount = Utils.findRequiredViewAsType(source, R.id.rl_coupon_discount, "field 'mRlCouponDiscount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity holds no view references
    // after unbinding. A field added to the constructor must also be added here.
    target.mTvRealPayTitle = null;
    target.mTvRealPay = null;
    target.mTvPayType = null;
    target.mVSeperate = null;
    target.mTvTotalTimeTitle = null;
    target.mTvTotalTime = null;
    target.mRlTotalTime = null;
    target.mTvFreeTimeTitle = null;
    target.mTvFreeTime = null;
    target.mRlFreeTime = null;
    target.mTvStandardTitle = null;
    target.mTvStandard = null;
    target.mRlStandard = null;
    target.mTvDiscountTitle = null;
    target.mTvDiscount = null;
    target.mRlDiscount = null;
    target.mTvOriPayTitle = null;
    target.mTvOriPay = null;
    target.mRlOriPay = null;
    target.mTvCouponDiscount = null;
    target.mRlCouponDiscount = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
