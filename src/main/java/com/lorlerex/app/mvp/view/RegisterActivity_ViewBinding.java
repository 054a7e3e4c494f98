/*
 * Binds the registration layout to RegisterActivity. The two QuickDelEditViews, the password
 * EditText and the separator are looked up and stored without listeners. The SMS button, the eye
 * icon, the register button and the agreement text also get debounced click listeners that forward
 * to onClick(View), and these are the same four ids that onClick's switch handles. Those four
 * views are kept in this object's own fields so unbind can detach their listeners. unbind then
 * clears every target field and drops the target, so calling it twice throws.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on each view.
   */
  private View viewBtnSendSms;

  private View viewIvEye;

  private View viewBtnRegister;

  private View viewTvUserProtocol;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", QuickDelEditView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", QuickDelEditView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mBtnSendSms' and method 'onClick'");
    // castView fails with an error naming the field if the view is not a CountDownButton.
    target.mBtnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'mBtnSendSms'", CountDownButton.class);
    viewBtnSendSms = view;
    // The clicked view is passed through, and the activity's switch on its id picks the action.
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
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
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
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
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
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol' and method 'onClick'");
    target.mTvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'", TextView.class);
    viewTvUserProtocol = view;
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
    // Stored as a plain View, so no cast is needed.
    target.mVSeperate = Utils.findRequiredView(source, R.id.v_seperate, "field 'mVSeperate'");
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here with an IllegalStateException rather than failing on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnSendSms = null;
    target.mEtPassword = null;
    target.mIvEye = null;
    target.mBtnRegister = null;
    target.mTvUserProtocol = null;
    target.mVSeperate = null;

    // Detaching matters because each anonymous listener captures target.
    viewBtnSendSms.setOnClickListener(null);
    viewBtnSendSms = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
