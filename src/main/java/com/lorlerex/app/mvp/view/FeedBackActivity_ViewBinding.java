/*
 * Binds a FeedBackActivity's view fields to views found under a source view and routes taps on the
 * send button to the activity's no-argument onClick. unbind undoes this and works once per
 * binding.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View sendButtonView;

    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type. The quoted
        // text only names the field in that error.
        target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_editText, "field 'mFeedbackEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_button, "field 'mSendButton' and method 'onClick'");
        target.mSendButton = Utils.castView(view, R.id.send_button, "field 'mSendButton'", Button.class);
        sendButtonView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
        // taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'mTvHide'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFeedbackEditText = null;
        target.mSendButton = null;
        target.mTvHide = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;

        this.target = null;
    }
}
