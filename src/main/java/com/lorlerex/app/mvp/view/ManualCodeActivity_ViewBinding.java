/*
 * Fills the target activity's confirm button field from the source hierarchy, throwing if the view
 * is missing or is not a Button. unbind() clears that field and the target and rejects a second
 * call.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class ManualCodeActivity_ViewBinding<T extends ManualCodeActivity> implements Unbinder {
  protected T target;

  public ManualCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEnsureButton = Utils.findRequiredViewAsType(source, R.id.ensure_button, "field 'mEnsureButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEnsureButton = null;

    this.target = null;
  }
}
