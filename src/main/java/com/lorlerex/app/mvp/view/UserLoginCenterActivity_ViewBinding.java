/*
 * Connects the login button of the signed-out personal-center screen to the activity. The binder
 * finds the button by id and sets a debouncing listener that calls the activity's no-argument
 * onClick(). It keeps the button so unbind() can remove the listener and release both references,
 * and it rejects a second unbind().
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class UserLoginCenterActivity_ViewBinding<T extends UserLoginCenterActivity> implements Unbinder {
  protected T target;

  private View loginButtonView;

  public UserLoginCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source has no login_Button view, naming onClick as the method that needed it.
    view = Utils.findRequiredView(source, R.id.login_Button, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        // The handler takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so this stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
