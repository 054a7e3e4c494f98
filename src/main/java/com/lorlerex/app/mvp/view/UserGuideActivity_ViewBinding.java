/*
 * Attaches click listeners to the seven entries of the user-guide screen and removes them on
 * unbind. The constructor finds each view by id in the given root and keeps it in a private field.
 * It sets a debouncing listener on each one that passes the clicked view to the activity's
 * onClick(View), where the id picks the action. None of these views is stored on the activity
 * itself. unbind() detaches all seven listeners, drops the references and clears the target, so it
 * can run only once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which makes a repeated unbind()
   * throw.
   */
  protected T target;

  /**
   * The seven private view fields exist only so unbind() can find and detach the listeners set
   * here.
   */
  private View openLockView;

  private View bikeQuestionView;

  private View depositExplainView;

  private View chargeExplainView;

  private View reportParkedView;

  private View findBikeView;

  private View otherQuestionView;

  /**
   * Utils.findRequiredView throws if an id is missing from source. The "method 'onClick'" text
   * says which method needed the view. A layout lacking any of the seven ids therefore fails at
   * bind time.
   */
  public UserGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_lock_TextView, "method 'onClick'");
    openLockView = view;
    // A rapid repeat tap is filtered out before doClick runs. The view is forwarded as-is so the
    // activity's id switch can select the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_question_textView, "method 'onClick'");
    bikeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_explain_TextView, "method 'onClick'");
    depositExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_explain_TextView, "method 'onClick'");
    chargeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_parked_TextView, "method 'onClick'");
    reportParkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_bike_textView, "method 'onClick'");
    findBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_question_textView, "method 'onClick'");
    otherQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener holds the target, so clearing it stops a surviving view from keeping the
    // activity reachable.
    openLockView.setOnClickListener(null);
    openLockView = null;
    bikeQuestionView.setOnClickListener(null);
    bikeQuestionView = null;
    depositExplainView.setOnClickListener(null);
    depositExplainView = null;
    chargeExplainView.setOnClickListener(null);
    chargeExplainView = null;
    reportParkedView.setOnClickListener(null);
    reportParkedView = null;
    findBikeView.setOnClickListener(null);
    findBikeView = null;
    otherQuestionView.setOnClickListener(null);
    otherQuestionView = null;

    // Cleared last so a second call is caught by the null check above.
    this.target = null;
  }
}
