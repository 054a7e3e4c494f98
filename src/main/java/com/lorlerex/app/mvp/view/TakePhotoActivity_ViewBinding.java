/*
 * Binds TakePhotoActivity's six view fields from the source view and sends clicks on its cancel,
 * take-photo and submit buttons to the activity's onClick. The constructor fills the fields and
 * attaches listeners. It keeps its own references to the three buttons so unbind can detach their
 * listeners after it has nulled the fields. A second unbind call throws.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kevin.crop.view.UCropView;
import com.lorlerex.app.R;

/**
 * 文件描述：TakePhotoActivity 的 ButterKnife 绑定类
 *         各Button的点击统一交给onClick按Id处理
 */
public class TakePhotoActivity_ViewBinding<T extends TakePhotoActivity> implements Unbinder {

    protected T target;
    /**
     * Held apart from target's fields because unbind nulls those fields before it removes the
     * listeners.
     */
    private View boundCancelButton;
    private View boundTakePhotoButton;
    private View boundSubmitButton;

    public TakePhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", UCropView.class);
        // One local view variable is reused for each clickable button; every button is saved to
        // its own field before the variable is reassigned.
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        boundCancelButton = view;
        // The debouncing listener drops a click that follows another too quickly, so one tap gives
        // one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'mBtnTakePhoto' and method 'onClick'");
        target.mBtnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'mBtnTakePhoto'", Button.class);
        boundTakePhotoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These views need no listener, so only their fields are set.
        target.mIvDemo = Utils.findRequiredViewAsType(source, R.id.iv_demo, "field 'mIvDemo'", ImageView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        boundSubmitButton = view;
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
        // this.target is nulled at the end, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;
        target.mBtnCancel = null;
        target.mBtnTakePhoto = null;
        target.mIvDemo = null;
        target.mTvTips = null;
        target.mBtnSubmit = null;

        // Listeners are removed through the saved references, so the buttons stop holding the
        // activity through target.onClick.
        boundCancelButton.setOnClickListener(null);
        boundCancelButton = null;
        boundTakePhotoButton.setOnClickListener(null);
        boundTakePhotoButton = null;
        boundSubmitButton.setOnClickListener(null);
        boundSubmitButton = null;

        this.target = null;
    }
}
