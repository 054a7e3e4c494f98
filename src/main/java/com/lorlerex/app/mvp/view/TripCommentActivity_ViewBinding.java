/*
 * Binds TripCommentActivity's annotated view fields to views found in the given source view, and
 * routes submit-button clicks to the activity's onClick. unbind clears those references and the
 * click listener. Construction must come before any use of the fields, and unbind may be called
 * only once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.SoftKeyBoardStatusView;
import com.lorlerex.app.views.WrapContentGridView;

public class TripCommentActivity_ViewBinding<T extends TripCommentActivity> implements Unbinder {
    protected T target;

    private View viewSubmit;

    public TripCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRbLevel = Utils.findRequiredViewAsType(source, R.id.rb_level, "field 'mRbLevel'", RatingBar.class);
        target.mGvLabels = Utils.findRequiredViewAsType(source, R.id.gv_labels, "field 'mGvLabels'", WrapContentGridView.class);
        target.mEtCommentMark = Utils.findRequiredViewAsType(source, R.id.et_comment_mark, "field 'mEtCommentMark'", EditText.class);
        target.mLlCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'mLlCommentContent'", LinearLayout.class);
        // The submit button is looked up once as a plain View and then cast for the field. The
        // View reference is kept so unbind can detach the click listener.
        viewSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(viewSubmit, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself
        // after the current event, so a rapid double tap calls onClick only once.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
        target.mSoftkeyboardView = Utils.findRequiredViewAsType(source, R.id.softkeyboard_view, "field 'mSoftkeyboardView'", SoftKeyBoardStatusView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRbLevel = null;
        target.mGvLabels = null;
        target.mEtCommentMark = null;
        target.mLlCommentContent = null;
        target.mBtnSubmit = null;
        target.mSvContainer = null;
        target.mSoftkeyboardView = null;

        // Removing the listener drops the button's reference back to the activity, which the
        // anonymous listener holds.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
