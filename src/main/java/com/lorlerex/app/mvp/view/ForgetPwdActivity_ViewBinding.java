/*
 * Binds the seven view fields of a ForgetPwdActivity from a source view and attaches debounced
 * click listeners to the SMS button, the eye icon and the reset button. All three call the
 * activity's onClick(View), which tells them apart by view id, so each listener passes on its
 * clicked view. unbind clears every field, then detaches the three listeners, and refuses a second
 * call.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;
import com.lorlerex.app.views.CountDownButton;
import com.lorlerex.app.views.QuickDelEditView;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listeners after the target's fields are nulled.
     */
    private View btnSendSmsView;

    private View ivEyeView;

    private View btnResetPwdView;

    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener; each listener is attached
        // before the next lookup overwrites the variable.
        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", QuickDelEditView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", QuickDelEditView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mBtnSendSms' and method 'onClick'");
        target.mBtnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'mBtnSendSms'", CountDownButton.class);
        btnSendSmsView = view;
        // Debouncing drops rapid repeat taps, so a double tap makes one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
        target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'mBtnResetPwd' and method 'onClick'");
        target.mBtnResetPwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'mBtnResetPwd'", Button.class);
        btnResetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Assigned without a cast because the field's type is plain View.
        target.mVSeperate = Utils.findRequiredView(source, R.id.v_seperate, "field 'mVSeperate'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if an earlier unbind already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnSendSms = null;
        target.mEtPassword = null;
        target.mIvEye = null;
        target.mBtnResetPwd = null;
        target.mVSeperate = null;

        // Detached listeners no longer hold the activity after unbind.
        btnSendSmsView.setOnClickListener(null);
        btnSendSmsView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        btnResetPwdView.setOnClickListener(null);
        btnResetPwdView = null;

        this.target = null;
    }
}
