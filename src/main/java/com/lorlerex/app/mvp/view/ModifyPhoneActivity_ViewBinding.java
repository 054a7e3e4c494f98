/*
 * Binds the phone-change screen's views into a ModifyPhoneActivity and sends clicks on the
 * send-code and submit buttons to its single onClick method, which tells them apart by view id.
 * The constructor fills every bound field from the source view and keeps both clickable views.
 * unbind nulls the fields, detaches both listeners and clears the target, and it can run only
 * once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are kept only so that unbind can remove their listeners.
     */
    private View sendCodeButtonView;
    private View submitButtonView;

    public ModifyPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the quoted field, when the id is absent or the view is
        // not of the requested class; the custom views are checked against their own types.
        target.phoneCodeTextView = Utils.findRequiredViewAsType(source, R.id.phone_code_textView, "field 'phoneCodeTextView'", TextView.class);
        target.phoneEditView = Utils.findRequiredViewAsType(source, R.id.phone_editView, "field 'phoneEditView'", QuickDelEditView.class);
        target.codeEditView = Utils.findRequiredViewAsType(source, R.id.code_editView, "field 'codeEditView'", QuickDelEditView.class);
        // The send-code view is looked up once and used both for the CountDownButton field and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.send_code_button, "field 'sendCodeButton' and method 'onClick'");
        target.sendCodeButton = Utils.castView(view, R.id.send_code_button, "field 'sendCodeButton'", CountDownButton.class);
        sendCodeButtonView = view;
        // Each button gets its own listener, and both call the same target.onClick with the
        // clicked view, so the activity's switch on getId picks the action.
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
        view = Utils.findRequiredView(source, R.id.submit_Button, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submit_Button, "field 'submitButton'", Button.class);
        submitButtonView = view;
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
        // No cast is needed here because verticalView is declared as a plain View.
        target.verticalView = Utils.findRequiredView(source, R.id.vertical_view, "field 'verticalView'");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneCodeTextView = null;
        target.phoneEditView = null;
        target.codeEditView = null;
        target.sendCodeButton = null;
        target.submitButton = null;
        target.verticalView = null;

        // Listeners are removed before the view references are dropped; otherwise the buttons
        // would keep the captured activity reachable.
        sendCodeButtonView.setOnClickListener(null);
        sendCodeButtonView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        this.target = null;
    }
}
