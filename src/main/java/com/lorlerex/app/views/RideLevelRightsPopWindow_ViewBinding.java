/*
 * Looks up the popup's close icon, level grid, tips icon and rights container in the given content
 * view and assigns them to the target's fields. Each lookup requires the view to exist with the
 * expected type. unbind nulls those fields and then target, so a second unbind throws.
 */
package com.lorlerex.app.views;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class RideLevelRightsPopWindow_ViewBinding<T extends RideLevelRightsPopWindow> implements Unbinder {
  protected T target;

  public RideLevelRightsPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mGvLevels = Utils.findRequiredViewAsType(source, R.id.gv_levels, "field 'mGvLevels'", GridView.class);
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
    target.mAflRights = Utils.findRequiredViewAsType(source, R.id.afl_rights, "field 'mAflRights'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClose = null;
    target.mGvLevels = null;
    target.mIvTips = null;
    target.mAflRights = null;

    this.target = null;
  }
}
