/*
 * Butter Knife binding for FaultTypeAdapter.ViewHolder. The constructor finds the label TextView
 * and stores it in the holder, and unbind clears it.
 */
package com.lorlerex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class FaultTypeAdapter$ViewHolder_ViewBinding<T extends FaultTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FaultTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLabel = null;

    this.target = null;
  }
}
