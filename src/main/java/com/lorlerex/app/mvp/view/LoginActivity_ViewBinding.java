/*
 * Looks up the login screen's views in a source view hierarchy, stores them in the target
 * activity's fields, and wires seven clickable views so that every click reaches the target's
 * single onClick(View) method. The constructor does all binding in one pass. unbind() reverses it
 * by clearing the fourteen target fields, detaching each listener and dropping the target. The
 * binding keeps its own references to the clicked views because two of them have no field on the
 * target and would otherwise be out of reach at unbind time.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.QuickDelEditView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the listener after target.loginButton, the same view, has
   * already been cleared.
   */
  private View loginButtonView;

  private View showPasswordView;

  private View getCodeView;

  private View phoneLoginView;

  private View accountLoginView;

  private View newUserView;

  private View forgetPasswordView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type, so a layout lacking any of these views stops construction before
    // later views are bound.
    target.userNameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.user_name_relativeLayout, "field 'userNameRelativeLayout'", RelativeLayout.class);
    target.passWordRelativeLayout = Utils.findRequiredViewAsType(source, R.id.password_relativeLayout, "field 'passWordRelativeLayout'", RelativeLayout.class);
    target.phoneCodeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.phone_code_relativeLayout, "field 'phoneCodeRelativeLayout'", RelativeLayout.class);
    target.validCodeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.valid_code_relativeLayout, "field 'validCodeRelativeLayout'", RelativeLayout.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userName_editText, "field 'userNameEditText'", QuickDelEditView.class);
    target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passWordEditText'", EditText.class);
    target.phoneCodeEditText = Utils.findRequiredViewAsType(source, R.id.phone_code_editText, "field 'phoneCodeEditText'", QuickDelEditView.class);
    target.validCodeEditText = Utils.findRequiredViewAsType(source, R.id.valid_code_editText, "field 'validCodeEditText'", EditText.class);
    // A view that is both a field and a click target is found once untyped, then cast into the
    // field; the same instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.login_Button, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login_Button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks on any view bound this way until a
    // re-enable posted to the main thread runs, so a fast double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target receives the clicked view and must tell the seven controls apart by its id.
        target.onClick(p0);
      }
    });
    target.newUserLinearLayout = Utils.findRequiredViewAsType(source, R.id.new_user_linearLayout, "field 'newUserLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_password_imageView, "field 'showPasswordImageView' and method 'onClick'");
    target.showPasswordImageView = Utils.castView(view, R.id.show_password_imageView, "field 'showPasswordImageView'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_textView, "field 'getCodeTextView' and method 'onClick'");
    target.getCodeTextView = Utils.castView(view, R.id.get_code_textView, "field 'getCodeTextView'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_Button, "field 'phoneLoginButton' and method 'onClick'");
    target.phoneLoginButton = Utils.castView(view, R.id.phone_login_Button, "field 'phoneLoginButton'", ImageButton.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_textView, "field 'accountLoginTextView' and method 'onClick'");
    target.accountLoginTextView = Utils.castView(view, R.id.account_login_textView, "field 'accountLoginTextView'", TextView.class);
    accountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the forget-password view have no target field; only the click handler is
    // bound, so this binding holds the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.new_user_textView, "method 'onClick'");
    newUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_textView, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of dereferencing the view references that were nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameRelativeLayout = null;
    target.passWordRelativeLayout = null;
    target.phoneCodeRelativeLayout = null;
    target.validCodeRelativeLayout = null;
    target.userNameEditText = null;
    target.passWordEditText = null;
    target.phoneCodeEditText = null;
    target.validCodeEditText = null;
    target.loginButton = null;
    target.newUserLinearLayout = null;
    target.showPasswordImageView = null;
    target.getCodeTextView = null;
    target.phoneLoginButton = null;
    target.accountLoginTextView = null;

    // The anonymous listeners capture the target, so they are removed before the references are
    // dropped to stop the views from keeping the activity reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    newUserView.setOnClickListener(null);
    newUserView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    // Cleared last so the check at the top rejects any further unbind().
    this.target = null;
  }
}
