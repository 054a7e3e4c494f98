/*
 * Binds the username screen's edit field into a ModifyUserNameActivity and sends save-button
 * clicks to its onClick. The save button has no field of its own, so its view is kept only to
 * remove the listener in unbind. unbind also nulls the field and clears the target, and it may run
 * only once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.QuickDelEditView;

public class ModifyUserNameActivity_ViewBinding<T extends ModifyUserNameActivity> implements Unbinder {
    protected T target;

    private View saveButtonView;

    public ModifyUserNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.userNameEditView = Utils.findRequiredViewAsType(source, R.id.user_name_editView, "field 'userNameEditView'", QuickDelEditView.class);
        // Only the method is bound, so the description names just 'onClick' and no cast is made.
        view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
        saveButtonView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userNameEditView = null;

        // Removing the listener drops the button's reference to the captured activity.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;

        this.target = null;
    }
}
