/*
 * Binds MyAccountActivity's views from a source view and sends taps on six of them to the
 * activity's onClick(View), then undoes both in unbind. The constructor looks up each required
 * view by id and casts it where the target field has a specific type. It keeps the six clickable
 * views in private fields so unbind can detach their listeners. Every click passes through a
 * DebouncingOnClickListener before reaching target.onClick, so that one handler receives all six
 * views and must tell them apart by id. unbind works once; a second call throws
 * IllegalStateException because target is cleared at its end.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlerex.app.R;

/**
 * T allows the activity or a subclass. Every target field written here must be reachable from this
 * package, since the constructor assigns them directly.
 */
public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind; a null value is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener. The three rows bound below with "method
     * 'onClick'" have no field on target, so these private fields are the only references kept to
     * them.
     */
    private View viewAuthInit;

    private View viewPhotoLayout;

    private View viewPhotoImage;

    private View viewUserName;

    private View viewPhoneCode;

    private View viewPassword;

    /**
     * target is final because each anonymous listener below captures it.
     */
    public MyAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
        target.phoneCodeTextView = Utils.findRequiredViewAsType(source, R.id.phone_code_textView, "field 'phoneCodeTextView'", TextView.class);
        target.authTipTextView = Utils.findRequiredViewAsType(source, R.id.auth_tip_textView, "field 'authTipTextView'", TextView.class);
        // This view backs both a field and a click handler, so it is found once, cast separately
        // for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.auth_init_relativeLayout, "field 'authInitRelativeLayout' and method 'onClick'");
        target.authInitRelativeLayout = Utils.castView(view, R.id.auth_init_relativeLayout, "field 'authInitRelativeLayout'", RelativeLayout.class);
        viewAuthInit = view;
        // ButterKnife's debouncing listener drops a click that arrives in quick succession after
        // another, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.authResultLinearLayout = Utils.findRequiredViewAsType(source, R.id.auth_result_linearLayout, "field 'authResultLinearLayout'", LinearLayout.class);
        target.authInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.auth_info_linearLayout, "field 'authInfoLinearLayout'", LinearLayout.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageView, "field 'iconImageView'", ImageView.class);
        target.goAuthTextView = Utils.findRequiredViewAsType(source, R.id.go_auth_textView, "field 'goAuthTextView'", TextView.class);
        target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.real_name_textView, "field 'realNameTextView'", TextView.class);
        target.identificationNumberTextView = Utils.findRequiredViewAsType(source, R.id.identification_number_textView, "field 'identificationNumberTextView'", TextView.class);
        target.authResultTextView = Utils.findRequiredViewAsType(source, R.id.auth_result_textView, "field 'authResultTextView'", TextView.class);
        // Bound as a plain View, so no cast is applied.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        view = Utils.findRequiredView(source, R.id.photo_relativeLayout, "field 'photoRelativeLayout' and method 'onClick'");
        target.photoRelativeLayout = Utils.castView(view, R.id.photo_relativeLayout, "field 'photoRelativeLayout'", RelativeLayout.class);
        viewPhotoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_ImageView, "field 'photoImageView' and method 'onClick'");
        target.photoImageView = Utils.castView(view, R.id.photo_ImageView, "field 'photoImageView'", ImageView.class);
        viewPhotoImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click only: nothing is assigned on target, and the view is kept just in viewUserName for
        // unbind.
        view = Utils.findRequiredView(source, R.id.userName_relativeLayout, "method 'onClick'");
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneCode_relativeLayout, "method 'onClick'");
        viewPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_relativeLayout, "method 'onClick'");
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the null check so the rest of the method works on one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userNameTextView = null;
        target.phoneCodeTextView = null;
        target.authTipTextView = null;
        target.authInitRelativeLayout = null;
        target.authResultLinearLayout = null;
        target.authInfoLinearLayout = null;
        target.iconImageView = null;
        target.goAuthTextView = null;
        target.realNameTextView = null;
        target.identificationNumberTextView = null;
        target.authResultTextView = null;
        target.lineView = null;
        target.photoRelativeLayout = null;
        target.photoImageView = null;

        // Removing the listeners drops the anonymous objects that capture target, then each
        // reference is cleared.
        viewAuthInit.setOnClickListener(null);
        viewAuthInit = null;
        viewPhotoLayout.setOnClickListener(null);
        viewPhotoLayout = null;
        viewPhotoImage.setOnClickListener(null);
        viewPhotoImage = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewPhoneCode.setOnClickListener(null);
        viewPhoneCode = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;

        // Cleared last so a second unbind hits the null check and throws.
        this.target = null;
    }
}
