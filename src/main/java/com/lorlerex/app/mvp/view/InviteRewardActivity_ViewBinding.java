/*
 * Binds an InviteRewardActivity's tipTextView by id and sends invite button clicks to the
 * activity's no-argument onClick. unbind clears that field, detaches the button's listener and
 * drops the target. Calling unbind a second time throws IllegalStateException.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class InviteRewardActivity_ViewBinding<T extends InviteRewardActivity> implements Unbinder {
  protected T target;

  private View viewInviteButton;

  public InviteRewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_textView, "field 'tipTextView'", TextView.class);
    // The button has no field in the activity. It is kept in viewInviteButton only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.invite_button, "method 'onClick'");
    viewInviteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded, since the target method takes no arguments.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipTextView = null;

    viewInviteButton.setOnClickListener(null);
    viewInviteButton = null;

    this.target = null;
  }
}
