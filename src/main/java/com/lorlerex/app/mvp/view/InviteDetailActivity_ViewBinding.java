/*
 * Binds InviteDetailActivity's pull-to-refresh list field from the source view on construction,
 * and clears it to null on unbind. A second unbind throws.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.pullrefresh.PullToRefreshListView;

public class InviteDetailActivity_ViewBinding<T extends InviteDetailActivity> implements Unbinder {
  protected T target;

  public InviteDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
    // Throws IllegalStateException if the source has no view with this id or the view is not a
    // PullToRefreshListView.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;

    this.target = null;
  }
}
