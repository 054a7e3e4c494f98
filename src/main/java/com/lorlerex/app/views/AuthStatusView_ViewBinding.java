/*
 * ButterKnife binding for AuthStatusView: the constructor fills each @BindView field of the target
 * with the child of source that has the matching ID, and unbind nulls those fields again.
 * findRequiredViewAsType throws an exception naming the field when an ID is absent or its view has
 * the wrong class, so the layout must contain all nine views.
 */
package com.lorlerex.app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class AuthStatusView_ViewBinding<T extends AuthStatusView> implements Unbinder {
    protected T target;

    public AuthStatusView_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvLineStep1 = Utils.findRequiredViewAsType(source, R.id.iv_line_step1, "field 'mIvLineStep1'", ImageView.class);
        target.mIvStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'mIvStep2'", ImageView.class);
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
        target.mIvLineStep2 = Utils.findRequiredViewAsType(source, R.id.iv_line_step2, "field 'mIvLineStep2'", ImageView.class);
        target.mIvStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'mIvStep3'", ImageView.class);
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
        target.mIvLineStep3 = Utils.findRequiredViewAsType(source, R.id.iv_line_step3, "field 'mIvLineStep3'", ImageView.class);
        target.mIvStep4 = Utils.findRequiredViewAsType(source, R.id.iv_step4, "field 'mIvStep4'", ImageView.class);
        target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected with an exception rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvLineStep1 = null;
        target.mIvStep2 = null;
        target.mTvStep2 = null;
        target.mIvLineStep2 = null;
        target.mIvStep3 = null;
        target.mTvStep3 = null;
        target.mIvLineStep3 = null;
        target.mIvStep4 = null;
        target.mTvStep4 = null;

        // Clearing the target reference releases the view and also arms the check above.
        this.target = null;
    }
}
