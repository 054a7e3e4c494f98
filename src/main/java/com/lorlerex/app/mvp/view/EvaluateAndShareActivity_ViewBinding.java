/*
 * Binds EvaluateAndShareActivity's @BindView fields. The constructor looks up each id in the
 * source view, checks its type and stores it on the target. unbind later clears the same fields to
 * null. The quoted field descriptions are only used to word the error when a view is missing or
 * has the wrong type.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class EvaluateAndShareActivity_ViewBinding<T extends EvaluateAndShareActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on null to detect a second call.
   */
  protected T target;

  public EvaluateAndShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The activity layout must therefore contain all ten ids, including both
    // ViewStubs.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvTitleTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_title_total_time, "field 'mTvTitleTotalTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvTitleFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_title_free_time, "field 'mTvTitleFreeTime'", TextView.class);
    target.mTvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'mTvFreeTime'", TextView.class);
    target.mTvTitleCost = Utils.findRequiredViewAsType(source, R.id.tv_title_cost, "field 'mTvTitleCost'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mVsEvaluateInitial = Utils.findRequiredViewAsType(source, R.id.vs_evaluate_initial, "field 'mVsEvaluateInitial'", ViewStub.class);
    target.mVsEvaluateFinish = Utils.findRequiredViewAsType(source, R.id.vs_evaluate_finish, "field 'mVsEvaluateFinish'", ViewStub.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCarNum = null;
    target.mTvTitleTotalTime = null;
    target.mTvTotalTime = null;
    target.mTvTitleFreeTime = null;
    target.mTvFreeTime = null;
    target.mTvTitleCost = null;
    target.mTvCost = null;
    target.mVsEvaluateInitial = null;
    target.mVsEvaluateFinish = null;
    target.mIvShare = null;

    this.target = null;
  }
}
