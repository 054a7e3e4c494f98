/*
 * ButterKnife binder for BikeParkImageViewActivity. It looks up the required views by id and
 * assigns them to the activity's fields. It sends clicks on the container to
 * BikeParkClickListener. unbind reverses all of this exactly once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class BikeParkImageViewActivity_ViewBinding<T extends BikeParkImageViewActivity>
    implements Unbinder {
  protected T target;

  private View rlContainerView;

  public BikeParkImageViewActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer' and method 'onClick'");
    target.mRlContainer = Utils.castView(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    // The container is kept here so that unbind can remove its click listener later.
    rlContainerView = view;
    view.setOnClickListener(new BikeParkClickListener(this,target));
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mImageView = null;
    target.mRlContainer = null;

    // Removing the listener stops it from keeping the binder and the activity referenced after
    // unbind.
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;

    this.target = null;
  }
}
