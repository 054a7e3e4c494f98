/*
 * Links OpenLockActivity's bound fields to the views found under a source view. The constructor
 * looks up each id and assigns it to the target; findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind clears every field and the target.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class OpenLockActivity_ViewBinding<T extends OpenLockActivity> implements Unbinder {
  protected T target;

  public OpenLockActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ImageView.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, R.id.error_imageView, "field 'errorImageView'", ImageView.class);
    target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_textView, "field 'loadingTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textView, "field 'errorTextView'", TextView.class);
    target.errorButton = Utils.findRequiredViewAsType(source, R.id.error_button, "field 'errorButton'", Button.class);
    target.stopBikeLayout = Utils.findRequiredViewAsType(source, R.id.stop_bike_layout, "field 'stopBikeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingImageView = null;
    target.errorImageView = null;
    target.loadingTextView = null;
    target.errorTextView = null;
    target.errorButton = null;
    target.stopBikeLayout = null;

    this.target = null;
  }
}
