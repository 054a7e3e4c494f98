/*
 * Holds the ButterKnife binding for RealNameAuthActivity: its constructor fills mEtInput from the
 * given view, and unbind clears it again.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;

import butterknife.Unbinder;

import com.lorlerex.app.R;
import com.lorlerex.app.views.QuickDelEditView;

public class RealNameAuthActivity_ViewBinding implements Unbinder {

    protected RealNameAuthActivity target;

    public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target, View source) {
        this.target = target;
        // ButterKnife's required lookup throws if et_input is missing or is not a
        // QuickDelEditView.
        target.mEtInput = (QuickDelEditView) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", QuickDelEditView.class);
    }

    @Override
    public void unbind() {
        // Once target has been cleared, any further call to unbind returns at once and does
        // nothing.
        if (target == null) {
            return;
        }
        target.mEtInput = null;
        target = null;
    }

}
