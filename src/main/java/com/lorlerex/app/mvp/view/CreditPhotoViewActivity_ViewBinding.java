/*
 * ButterKnife binder for CreditPhotoViewActivity. It assigns the image view and the container to
 * the activity's fields and sends clicks on the container to CreditPhotoClickListener. unbind
 * reverses this exactly once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class CreditPhotoViewActivity_ViewBinding<T extends CreditPhotoViewActivity> implements Unbinder {
  protected T target;

  private View rlContainerView;

  public CreditPhotoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // This throws IllegalStateException when the id is missing or the view has the wrong type, so
    // a layout mismatch fails at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'mRlContainer' and method 'onClick'");
    target.mRlContainer = Utils.castView(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    // The container is kept here so that unbind can remove its click listener later.
    rlContainerView = view;
    view.setOnClickListener(new CreditPhotoClickListener(this,target));
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mRlContainer = null;

    rlContainerView.setOnClickListener(null);
    rlContainerView = null;

    this.target = null;
  }
}
