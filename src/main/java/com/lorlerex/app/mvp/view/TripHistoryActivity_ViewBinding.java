/*
 * Binds the single pull-to-refresh list of a TripHistoryActivity. The constructor looks the list
 * up by id into the activity's field, and unbind clears that field and the target, throwing
 * IllegalStateException if called again.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.pullrefresh.PullToRefreshListView;

public class TripHistoryActivity_ViewBinding<T extends TripHistoryActivity> implements Unbinder {
  protected T target;

  public TripHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    // Reference for the Rocoo hotfix loader; never runs
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshListView = null;

    this.target = null;
  }
}
