/*
 * Connects a user-center screen's views to its activity and detaches them afterwards. The
 * constructor looks up each view by id in the given root. It stores eight of them in the
 * activity's fields and attaches a click listener to fourteen. Each listener forwards the clicked
 * view to the activity's single onClick(View), so the activity tells the clicks apart by view id.
 * The binder keeps its own references to the clickable views. unbind() uses them to remove the
 * listeners and clear every reference, and it may be called only once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.views.AuthStatusView;

public class UserCenterActivity_ViewBinding<T extends UserCenterActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each private View field holds a view that got a click listener, so unbind() can detach that
   * listener later.
   */
  private View userNameView;

  private View authStatusLayoutView;

  private View myWalletView;

  private View myTripView;

  private View myDepositView;

  private View myCouponsView;

  private View useSettingView;

  private View photoView;

  private View myInviteView;

  private View userInfoView;

  private View carVoucherView;

  private View shellNumberView;

  private View creditScoreView;

  private View useGuideView;

  /**
   * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw if the
   * id is absent from source. The quoted description names the field or method that needed the
   * view, so a layout missing any of these ids fails here at bind time, not on a later click.
   */
  public UserCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found as a plain View first and then
    // cast. The same instance goes to the activity field and to userNameView.
    view = Utils.findRequiredView(source, R.id.user_name_textView, "field 'userNameTextView' and method 'onClick'");
    target.userNameTextView = Utils.castView(view, R.id.user_name_textView, "field 'userNameTextView'", TextView.class);
    userNameView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not a quick repeat. The
    // view is passed through unchanged, so target.onClick can branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handler, so each is found and cast in a single call and stored
    // only on the activity.
    target.authStatusImageView = Utils.findRequiredViewAsType(source, R.id.auth_status_imageView, "field 'authStatusImageView'", ImageView.class);
    target.shellNumberTextView = Utils.findRequiredViewAsType(source, R.id.shell_number_textView, "field 'shellNumberTextView'", TextView.class);
    target.voucherNumberTextView = Utils.findRequiredViewAsType(source, R.id.voucher_number_textView, "field 'voucherNumberTextView'", TextView.class);
    target.creditScoreTextView = Utils.findRequiredViewAsType(source, R.id.creditScore_textView, "field 'creditScoreTextView'", TextView.class);
    target.authStatusView = Utils.findRequiredViewAsType(source, R.id.authStatusView, "field 'authStatusView'", AuthStatusView.class);
    // Bound like the user name view: it becomes the linearLayoutAuthStatus field and also a click
    // target kept in authStatusLayoutView.
    view = Utils.findRequiredView(source, R.id.linearLayout_authStatusView, "field 'linearLayoutAuthStatus' and method 'onClick'");
    target.linearLayoutAuthStatus = Utils.castView(view, R.id.linearLayout_authStatusView, "field 'linearLayoutAuthStatus'", LinearLayout.class);
    authStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userCenterScrollView = Utils.findRequiredViewAsType(source, R.id.user_center_scrollView, "field 'userCenterScrollView'", ScrollView.class);
    // From here on, the views exist only to receive clicks. They are never assigned to the
    // activity, so only the binder's private fields can reach them.
    view = Utils.findRequiredView(source, R.id.my_wallet_layout, "method 'onClick'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trip_layout, "method 'onClick'");
    myTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_deposit_layout, "method 'onClick'");
    myDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupons_layout, "method 'onClick'");
    myCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_setting_layout, "method 'onClick'");
    useSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo image view is a click target only, not a field, even though the activity holds
    // other image views as fields.
    view = Utils.findRequiredView(source, R.id.photo_ImageView, "method 'onClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_layout, "method 'onClick'");
    myInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_RelativeLayout, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_voucher_layout, "method 'onClick'");
    carVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shell_number_layout, "method 'onClick'");
    shellNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creditScore_linearLayout, "method 'onClick'");
    creditScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_guide_layout, "method 'onClick'");
    useGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Clears the activity's view fields, detaches every listener this binder set, and drops all held
   * references. A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the null check and the field clearing below work on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the eight views assigned in the constructor are cleared here; the click-only views were
    // never stored on the activity.
    target.userNameTextView = null;
    target.authStatusImageView = null;
    target.shellNumberTextView = null;
    target.voucherNumberTextView = null;
    target.creditScoreTextView = null;
    target.authStatusView = null;
    target.linearLayoutAuthStatus = null;
    target.userCenterScrollView = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise a view that outlives the screen would still reach the activity.
    userNameView.setOnClickListener(null);
    userNameView = null;
    authStatusLayoutView.setOnClickListener(null);
    authStatusLayoutView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    myTripView.setOnClickListener(null);
    myTripView = null;
    myDepositView.setOnClickListener(null);
    myDepositView = null;
    myCouponsView.setOnClickListener(null);
    myCouponsView = null;
    useSettingView.setOnClickListener(null);
    useSettingView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    myInviteView.setOnClickListener(null);
    myInviteView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    carVoucherView.setOnClickListener(null);
    carVoucherView = null;
    shellNumberView.setOnClickListener(null);
    shellNumberView = null;
    creditScoreView.setOnClickListener(null);
    creditScoreView = null;
    useGuideView.setOnClickListener(null);
    useGuideView = null;

    // Nulled last, after everything that reads it, so the guard at the top rejects any later call.
    this.target = null;
  }
}
