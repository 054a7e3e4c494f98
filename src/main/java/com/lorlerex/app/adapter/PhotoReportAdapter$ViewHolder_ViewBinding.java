/*
 * Butter Knife binding for PhotoReportAdapter.ViewHolder. The constructor finds the delete and
 * picture ImageViews and assigns them to the holder, and unbind releases both.
 */
package com.lorlerex.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class PhotoReportAdapter$ViewHolder_ViewBinding<T extends PhotoReportAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PhotoReportAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDel = null;
    target.mIvPic = null;

    this.target = null;
  }
}
