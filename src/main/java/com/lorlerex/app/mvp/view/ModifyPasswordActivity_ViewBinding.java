/*
 * Binds the password-change screen's views into a ModifyPasswordActivity and routes submit-button
 * clicks to its onClick. The constructor looks up each required view in the source hierarchy and
 * writes it into the target's fields. It also keeps the submit button's view so that unbind can
 * later detach its listener. unbind reverses the binding: it nulls every bound field, removes the
 * click listener and drops the target, and it may run only once per binding.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept separately because the submit button carries a click listener that unbind must clear,
     * not just a field.
     */
    private View submitButtonView;

    public ModifyPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // layout or the view has a different class.
        target.oldPasswordTextView = Utils.findRequiredViewAsType(source, R.id.old_password_textView, "field 'oldPasswordTextView'", TextView.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_editText, "field 'oldPasswordEditText'", EditText.class);
        target.newPasswordTextView = Utils.findRequiredViewAsType(source, R.id.new_password_textView, "field 'newPasswordTextView'", TextView.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_editText, "field 'newPasswordEditText'", EditText.class);
        target.ensurePasswordTextView = Utils.findRequiredViewAsType(source, R.id.ensure_password_textView, "field 'ensurePasswordTextView'", TextView.class);
        target.ensurePasswordEditText = Utils.findRequiredViewAsType(source, R.id.ensure_password_editText, "field 'ensurePasswordEditText'", EditText.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.submit_Button, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submit_Button, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // The debouncing listener filters quick repeat taps before forwarding to target.onClick.
        // It captures target, so it keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second call throws instead of working on already
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.oldPasswordTextView = null;
        target.oldPasswordEditText = null;
        target.newPasswordTextView = null;
        target.newPasswordEditText = null;
        target.ensurePasswordTextView = null;
        target.ensurePasswordEditText = null;
        target.submitButton = null;

        // Removing the listener breaks the path from the button back to the activity through the
        // captured target.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        this.target = null;
    }
}
