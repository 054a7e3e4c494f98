/*
 * Binds SubmitBikePhotoActivity's eight view fields from the source view and sends clicks on its
 * three buttons to the activity's onClick. The constructor fills the fields and attaches
 * listeners. It keeps its own references to the clickable views so unbind can still detach their
 * listeners after it has nulled the activity's fields. unbind clears everything and fails if it is
 * called a second time.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.SoftKeyBoardStatusView;

/**
 * 文件描述：SubmitBikePhotoActivity 的 ButterKnife 绑定类
 */

public class SubmitBikePhotoActivity_ViewBinding<T extends SubmitBikePhotoActivity>
        implements Unbinder {

    // 绑定的目标Activity
    protected T target;
    // 设置了点击监听的View
    private View boundSubmitPhotoButton;
    /**
     * Held apart from target's fields because unbind nulls those fields before it removes the
     * listeners.
     */
    private View boundSubmitAgainButton;
    private View boundSubmitButton;

    public SubmitBikePhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or has the
        // wrong type; the quoted description names the field in that error.
        target.bikePhotoImageView = Utils.findRequiredViewAsType(source, R.id.bike_photo_imageView, "field 'bikePhotoImageView'", ImageView.class);
        // 上传图片
        View submitPhotoButtonView = Utils.findRequiredView(source, R.id.submit_photo_button, "field 'submitPhotoButton' and method 'onClick'");
        target.submitPhotoButton = Utils.castView(submitPhotoButtonView,
                R.id.submit_photo_button, "field 'submitPhotoButton'", ImageView.class);
        boundSubmitPhotoButton = submitPhotoButtonView;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap does not call onClick twice.
        submitPhotoButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // 再次提交图片
        View submitAgainButtonView = Utils.findRequiredView(source, R.id.submit_again_button, "field 'submitAgainButton' and method 'onClick'");
        target.submitAgainButton = Utils.castView(submitAgainButtonView,
                R.id.submit_again_button, "field 'submitAgainButton'", ImageView.class);
        boundSubmitAgainButton = submitAgainButtonView;
        submitAgainButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views need no listener, so only their fields are set.
        target.describeEditText = Utils.findRequiredViewAsType(source, R.id.describe_EditText, "field 'describeEditText'", EditText.class);
        target.wordNumberTextView = Utils.findRequiredViewAsType(source, R.id.word_number_textView, "field 'wordNumberTextView'", TextView.class);
        target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
        target.mSoftKeyBoardView = Utils.findRequiredViewAsType(source, R.id.softkeyboard_view, "field 'mSoftKeyBoardView'", SoftKeyBoardStatusView.class);

        View submitButtonView = Utils.findRequiredView(source, R.id.submit_Button, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(submitButtonView, R.id.submit_Button, "field 'submitButton'", Button.class);
        boundSubmitButton = submitButtonView;
        submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end, so a second unbind fails here instead of calling into
        // views it has already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bikePhotoImageView = null;
        target.submitPhotoButton = null;
        target.submitAgainButton = null;
        target.describeEditText = null;
        target.wordNumberTextView = null;
        target.mSvContainer = null;
        target.mSoftKeyBoardView = null;
        target.submitButton = null;

        // Listeners are removed through the saved references, so the views no longer hold the
        // activity through target.onClick.
        boundSubmitPhotoButton.setOnClickListener(null);
        boundSubmitPhotoButton = null;
        boundSubmitAgainButton.setOnClickListener(null);
        boundSubmitAgainButton = null;
        boundSubmitButton.setOnClickListener(null);
        boundSubmitButton = null;

        this.target = null;
    }
}
