/*
 * Binds the main screen's Baidu map view, location and rotation images, rental information texts
 * and action controls from a source hierarchy into the target activity, and routes five clickable
 * views to the target's single onClick(View). Construction binds everything in one pass and throws
 * on the first missing or mistyped view. unbind() clears the eleven target fields, detaches the
 * five listeners and drops the target, and may be called only once.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorlerex.app.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null only after unbind(), which relies on that to reject repeated calls.
   */
  protected T target;

  /**
   * Own references to each click view let unbind() detach listeners after the target fields are
   * already null.
   */
  private View refreshView;

  private View scanOpenView;

  private View bikeReturnView;

  private View initLocationView;

  private View problemView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.baiDu_mapView, "field 'mMapView'", MapView.class);
    target.mLocationImageView = Utils.findRequiredViewAsType(source, R.id.location_imageView, "field 'mLocationImageView'", ImageView.class);
    target.mRotateImageView = Utils.findRequiredViewAsType(source, R.id.rotate_imageView, "field 'mRotateImageView'", ImageView.class);
    // The refresh layout is found once, cast into its field and given the listener, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.refresh_relativeLayout, "field 'mRefreshRelativeLayout' and method 'onClick'");
    target.mRefreshRelativeLayout = Utils.castView(view, R.id.refresh_relativeLayout, "field 'mRefreshRelativeLayout'", RelativeLayout.class);
    refreshView = view;
    // Debounced: after one click is delivered, further clicks on any debounced view are ignored
    // until a re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_open_textView, "field 'mScanCodeTextView' and method 'onClick'");
    target.mScanCodeTextView = Utils.castView(view, R.id.scan_open_textView, "field 'mScanCodeTextView'", TextView.class);
    scanOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBikeIdTextView = Utils.findRequiredViewAsType(source, R.id.bike_id_textView, "field 'mBikeIdTextView'", TextView.class);
    target.mUseTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'mUseTimeTextView'", TextView.class);
    target.mTotalMoneyTextView = Utils.findRequiredViewAsType(source, R.id.money_textView, "field 'mTotalMoneyTextView'", TextView.class);
    target.mBikeRentTipsTextView = Utils.findRequiredViewAsType(source, R.id.bike_rent_tips_textview, "field 'mBikeRentTipsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bike_return_button, "field 'mBikeReturnButton' and method 'onClick'");
    target.mBikeReturnButton = Utils.castView(view, R.id.bike_return_button, "field 'mBikeReturnButton'", Button.class);
    bikeReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRentLinearLayout = Utils.findRequiredViewAsType(source, R.id.renting_linearLayout_view, "field 'mRentLinearLayout'", LinearLayout.class);
    // The init-location and problem images get only a click handler and no field, so this binding
    // is their only holder needed for cleanup.
    view = Utils.findRequiredView(source, R.id.init_location_imageView, "method 'onClick'");
    initLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_imageView, "method 'onClick'");
    problemView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mLocationImageView = null;
    target.mRotateImageView = null;
    target.mRefreshRelativeLayout = null;
    target.mScanCodeTextView = null;
    target.mBikeIdTextView = null;
    target.mUseTimeTextView = null;
    target.mTotalMoneyTextView = null;
    target.mBikeRentTipsTextView = null;
    target.mBikeReturnButton = null;
    target.mRentLinearLayout = null;

    // Detaching matters because each anonymous listener captures the target activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    scanOpenView.setOnClickListener(null);
    scanOpenView = null;
    bikeReturnView.setOnClickListener(null);
    bikeReturnView = null;
    initLocationView.setOnClickListener(null);
    initLocationView = null;
    problemView.setOnClickListener(null);
    problemView = null;

    this.target = null;
  }
}
