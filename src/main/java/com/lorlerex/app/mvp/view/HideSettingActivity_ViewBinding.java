/*
 * Wires a HideSettingActivity to its layout. The constructor looks up the edit text and the
 * confirm button by id and stores them in the activity's fields. Clicks on the confirm button and
 * on the uri demo text view both go to the activity's onClick(View). The two clicked views are
 * kept here so unbind can remove their listeners, null the activity's fields and drop the target,
 * which makes a second unbind fail.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class HideSettingActivity_ViewBinding<T extends HideSettingActivity> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  private View viewUriDemoTextView;

  public HideSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEdittext'", EditText.class);
    // This view is both the mBtnConfirm field and a click source, so it is found once and then
    // cast. The description string names both uses and appears in the error thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to the activity's
    // onClick(View) unchanged.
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
    view = Utils.findRequiredView(source, R.id.uri_demo_textView, "method 'onClick'");
    // The uri demo text view has no field in the activity and is stored here only so unbind can
    // detach its listener.
    viewUriDemoTextView = view;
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
    // After the first unbind, target is null, so a repeated call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittext = null;
    target.mBtnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewUriDemoTextView.setOnClickListener(null);
    viewUriDemoTextView = null;

    this.target = null;
  }
}
