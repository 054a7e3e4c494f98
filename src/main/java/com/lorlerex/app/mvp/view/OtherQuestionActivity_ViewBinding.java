/*
 * Wires the five clickable text views of an OtherQuestionActivity layout to the activity's single
 * onClick method, and later detaches them. The constructor finds each required view in the source
 * hierarchy, keeps it in a field and installs a debouncing listener that passes the clicked view
 * to target.onClick, so the activity must tell the views apart by the view it receives. unbind
 * must run once after the constructor: it removes every listener, drops the view fields and then
 * nulls target.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class OtherQuestionActivity_ViewBinding<T extends OtherQuestionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  private View strategyView;

  private View feeExplainView;

  private View closeLockView;

  private View returnBikeView;

  private View aboutBikeView;

  public OtherQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source hierarchy, so a layout without any of
    // these five views fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.strategy_TextView, "method 'onClick'");
    strategyView = view;
    // The debouncing listener ignores rapid repeat taps, so target.onClick runs at most once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener(){

      public void doClick(View v){ 
        target.onClick(v); 
  }
    });
    view = Utils.findRequiredView(source, R.id.fee_explain_TextView, "method 'onClick'");
    feeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      public void doClick(View v){ 
        target.onClick(v); 
  }
    });
    view = Utils.findRequiredView(source, R.id.close_lock_TextView, "method 'onClick'");
    closeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      public void doClick(View v){ 
        target.onClick(v); 
  }
    });
    view = Utils.findRequiredView(source, R.id.return_bike_TextView, "method 'onClick'");
    returnBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      public void doClick(View v){ 
        target.onClick(v); 
  }
    });
    view = Utils.findRequiredView(source, R.id.about_bike_TextView, "method 'onClick'");
    aboutBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      public void doClick(View v){ 
        target.onClick(v); 
  }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing listeners frees the anonymous listeners, each of which holds target.
    strategyView.setOnClickListener(null);
    strategyView = null;
    feeExplainView.setOnClickListener(null);
    feeExplainView = null;
    closeLockView.setOnClickListener(null);
    closeLockView = null;
    returnBikeView.setOnClickListener(null);
    returnBikeView = null;
    aboutBikeView.setOnClickListener(null);
    aboutBikeView = null;

    this.target = null;
  }
}
