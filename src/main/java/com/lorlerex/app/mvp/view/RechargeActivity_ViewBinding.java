/*
 * Binds the recharge screen's layout to its activity. Each required view is looked up by id in the
 * source view, cast, and written into a field of the target. Eight of them also get a debounced
 * click listener that forwards to the target's single onClick(View). The clickable views are kept
 * in this object's own fields because two of them, the WeChat and Alipay layouts, have no target
 * field, and unbind needs every one of them to detach its listener. The constructor runs first and
 * unbind may run only once: it clears the target's fields and listeners, then drops the target so
 * a second call throws.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

/**
 * Generic over the activity type, so a subclass of RechargeActivity can be bound with the same
 * lookups.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value also marks that the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view only so that unbind can remove its listener.
   */
  private View viewRechargeExplainTextView;

  private View viewRechargeButtonOne;

  private View viewRechargeButtonTwo;

  private View viewRechargeButtonThree;

  private View viewRechargeButtonFour;

  private View viewHideWechatTagRelative;

  private View viewWechatLayout;

  private View viewAlipayLayout;

  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, so a missing view is reported here rather than turning up later as a null field.
    view = Utils.findRequiredView(source, R.id.recharge_explain_textView, "field 'rechargeExplainTextView' and method 'onClick'");
    // castView checks the view's type and fails, again naming the field, if the view is not a
    // TextView.
    target.rechargeExplainTextView = Utils.castView(view, R.id.recharge_explain_textView, "field 'rechargeExplainTextView'", TextView.class);
    viewRechargeExplainTextView = view;
    // The listener passes the clicked view on, and that view is all the shared onClick receives to
    // tell the eight click sources apart.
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
    view = Utils.findRequiredView(source, R.id.recharge_button_one, "field 'rechargeButtonOne' and method 'onClick'");
    target.rechargeButtonOne = Utils.castView(view, R.id.recharge_button_one, "field 'rechargeButtonOne'", Button.class);
    viewRechargeButtonOne = view;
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
    view = Utils.findRequiredView(source, R.id.recharge_button_two, "field 'rechargeButtonTwo' and method 'onClick'");
    target.rechargeButtonTwo = Utils.castView(view, R.id.recharge_button_two, "field 'rechargeButtonTwo'", Button.class);
    viewRechargeButtonTwo = view;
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
    view = Utils.findRequiredView(source, R.id.recharge_button_three, "field 'rechargeButtonThree' and method 'onClick'");
    target.rechargeButtonThree = Utils.castView(view, R.id.recharge_button_three, "field 'rechargeButtonThree'", Button.class);
    viewRechargeButtonThree = view;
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
    view = Utils.findRequiredView(source, R.id.recharge_button_four, "field 'rechargeButtonFour' and method 'onClick'");
    target.rechargeButtonFour = Utils.castView(view, R.id.recharge_button_four, "field 'rechargeButtonFour'", Button.class);
    viewRechargeButtonFour = view;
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
    // These three views get no click listener, so the combined find-and-cast call is enough and no
    // view field is kept for them.
    target.wechatImageView = Utils.findRequiredViewAsType(source, R.id.wechat_ImageView, "field 'wechatImageView'", ImageView.class);
    target.alipayImageView = Utils.findRequiredViewAsType(source, R.id.alipay_ImageView, "field 'alipayImageView'", ImageView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.pay_button, "field 'payButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.hide_wechat_tag_relative, "field 'mHideWechatTagRelative' and method 'onClick'");
    target.mHideWechatTagRelative = Utils.castView(view, R.id.hide_wechat_tag_relative, "field 'mHideWechatTagRelative'", RelativeLayout.class);
    viewHideWechatTagRelative = view;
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
    // Bound for clicks only: the target has no field for this layout, so viewWechatLayout is the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.wechat_layout_view, "method 'onClick'");
    viewWechatLayout = view;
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
    view = Utils.findRequiredView(source, R.id.alipay_layout_view, "method 'onClick'");
    viewAlipayLayout = view;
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

  @Override
  public void unbind() {
    // The null check turns a second unbind into an IllegalStateException instead of a failure on
    // the already-cleared fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rechargeExplainTextView = null;
    target.rechargeButtonOne = null;
    target.rechargeButtonTwo = null;
    target.rechargeButtonThree = null;
    target.rechargeButtonFour = null;
    target.wechatImageView = null;
    target.alipayImageView = null;
    target.payButton = null;
    target.mHideWechatTagRelative = null;

    // Removing each listener matters because every anonymous listener captures target; if they
    // stayed attached, the views would keep the activity reachable.
    viewRechargeExplainTextView.setOnClickListener(null);
    viewRechargeExplainTextView = null;
    viewRechargeButtonOne.setOnClickListener(null);
    viewRechargeButtonOne = null;
    viewRechargeButtonTwo.setOnClickListener(null);
    viewRechargeButtonTwo = null;
    viewRechargeButtonThree.setOnClickListener(null);
    viewRechargeButtonThree = null;
    viewRechargeButtonFour.setOnClickListener(null);
    viewRechargeButtonFour = null;
    viewHideWechatTagRelative.setOnClickListener(null);
    viewHideWechatTagRelative = null;
    viewWechatLayout.setOnClickListener(null);
    viewWechatLayout = null;
    viewAlipayLayout.setOnClickListener(null);
    viewAlipayLayout = null;

    // Cleared last, after all fields and listeners are reset, so the guard above rejects any later
    // call.
    this.target = null;
  }
}
