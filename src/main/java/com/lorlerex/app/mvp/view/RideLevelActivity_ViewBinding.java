/*
 * Connects a RideLevelActivity to the views of its inflated layout. The constructor looks up five
 * required views by id and stores them in the activity's fields. It attaches a click listener to
 * three of the layouts and keeps its own reference to each of them. unbind reverses this once: it
 * clears the activity's fields, detaches the listeners and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.InstrumentBoardView;

public class RideLevelActivity_ViewBinding<T extends RideLevelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View howToUpdateView;

  private View problemsView;

  private View viewRightsView;

  public RideLevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup both fills the field and yields the view that receives the listener. The
    // message string names the field and handler in the error raised when the id is missing from
    // the layout.
    target.mLlHowToUpdate = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_how_to_update, "field 'mLlHowToUpdate' and method 'onClick'"), R.id.ll_how_to_update, "field 'mLlHowToUpdate'", LinearLayout.class);
    howToUpdateView = view;
    view.setOnClickListener(new RideLevelHowToUpdateClickListener(this, target));
    target.mLlProblems = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_problems, "field 'mLlProblems' and method 'onClick'"), R.id.ll_problems, "field 'mLlProblems'", LinearLayout.class);
    problemsView = view;
    view.setOnClickListener(new RideLevelProblemsClickListener(this, target));
    target.mLlViewRights = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_view_rights, "field 'mLlViewRights' and method 'onClick'"), R.id.ll_view_rights, "field 'mLlViewRights'", LinearLayout.class);
    viewRightsView = view;
    view.setOnClickListener(new RideLevelViewRightsClickListener(this, target));
    target.mLlHeaderMsg = Utils.findRequiredViewAsType(source, R.id.ll_header_msg, "field 'mLlHeaderMsg'", LinearLayout.class);
    target.mInstrumentBoard = Utils.findRequiredViewAsType(source, R.id.instrument_board, "field 'mInstrumentBoard'", InstrumentBoardView.class);
    // Reference for the Rocoo hotfix loader; never runs
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeated call fails at once instead of touching
    // views that were released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlHowToUpdate = null;
    target.mLlProblems = null;
    target.mLlViewRights = null;
    target.mLlHeaderMsg = null;
    target.mInstrumentBoard = null;

    howToUpdateView.setOnClickListener(null);
    howToUpdateView = null;
    problemsView.setOnClickListener(null);
    problemsView = null;
    viewRightsView.setOnClickListener(null);
    viewRightsView = null;

    this.target = null;
  }
}
