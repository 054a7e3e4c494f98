/*
 * Fills the four view fields of a LockPassWordActivity by id and type from the given source view,
 * and unbind sets them back to null. There are no click bindings, so unbind only clears fields and
 * the target. A second unbind throws IllegalStateException.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.LockPassWordTextView;

public class LockPassWordActivity_ViewBinding<T extends LockPassWordActivity> implements Unbinder {
  protected T target;

  public LockPassWordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view is not of the
    // given class, so the layout must contain all four views.
    target.lockPasswordTextView = Utils.findRequiredViewAsType(source, R.id.lock_password_textView, "field 'lockPasswordTextView'", LockPassWordTextView.class);
    target.lockPasswordImageView = Utils.findRequiredViewAsType(source, R.id.lock_password_imageView, "field 'lockPasswordImageView'", ImageView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_textView, "field 'tipTextView'", TextView.class);
    if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockPasswordTextView = null;
    target.lockPasswordImageView = null;
    target.timeTextView = null;
    target.tipTextView = null;

    this.target = null;
  }
}
