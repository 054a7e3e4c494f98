/*
 * Connects TripOverDetailActivity's annotated fields to views found under a given root, and sends
 * clicks on four of them to target.onClick. The constructor looks up each id as a required view of
 * the expected type; a missing view or a wrong type throws, and the quoted field description names
 * the culprit. The four clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind nulls every bound field on the target, removes those listeners and drops the
 * target. A second unbind call throws IllegalStateException.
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

import com.lorlerex.app.R;

public class TripOverDetailActivity_ViewBinding<T extends TripOverDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how unbind detects a second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener. The same holds for the three fields
   * below.
   */
  private View updatePhotoView;

  private View tripCommentView;

  private View moveCommentView;

  private View consumeDetailView;

  public TripOverDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused by the four clickable lookups, each of which needs the raw view for both the cast and
    // the listener.
    View view;
    target.tripMapImageView = Utils.findRequiredViewAsType(source, R.id.trip_map_imageView, "field 'tripMapImageView'", ImageView.class);
    target.kilometresTextView = Utils.findRequiredViewAsType(source, R.id.kilometres_TextView, "field 'kilometresTextView'", TextView.class);
    target.rideTimeTextView = Utils.findRequiredViewAsType(source, R.id.ride_time_textView, "field 'rideTimeTextView'", TextView.class);
    target.carbonTextView = Utils.findRequiredViewAsType(source, R.id.carbon_TextView, "field 'carbonTextView'", TextView.class);
    target.speedTextView = Utils.findRequiredViewAsType(source, R.id.speed_TextView, "field 'speedTextView'", TextView.class);
    target.caloriesTextView = Utils.findRequiredViewAsType(source, R.id.calories_TextView, "field 'caloriesTextView'", TextView.class);
    // The lookup and the cast are separate steps so the untyped view can be stored and given a
    // listener. The description names both the field and the onClick method for the error message.
    view = Utils.findRequiredView(source, R.id.update_photo_textView, "field 'updatePhotoTextView' and method 'onClick'");
    target.updatePhotoTextView = Utils.castView(view, R.id.update_photo_textView, "field 'updatePhotoTextView'", TextView.class);
    updatePhotoView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable posted by the previous click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_comment_textView, "field 'tripCommentTextView' and method 'onClick'");
    target.tripCommentTextView = Utils.castView(view, R.id.trip_comment_textView, "field 'tripCommentTextView'", TextView.class);
    tripCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_comment_textView, "field 'moveCommentTextView' and method 'onClick'");
    target.moveCommentTextView = Utils.castView(view, R.id.move_comment_textView, "field 'moveCommentTextView'", Button.class);
    moveCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consume_detail_textView, "field 'consumeDetailTextView' and method 'onClick'");
    target.consumeDetailTextView = Utils.castView(view, R.id.consume_detail_textView, "field 'consumeDetailTextView'", TextView.class);
    consumeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wavesLine = Utils.findRequiredViewAsType(source, R.id.waves_line, "field 'wavesLine'", ImageView.class);
    target.updateCommentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.update_comment_relativeLayout, "field 'updateCommentRelativeLayout'", RelativeLayout.class);
    target.tripSplitImageView = Utils.findRequiredViewAsType(source, R.id.trip_split_imageView, "field 'tripSplitImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails loudly instead of nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tripMapImageView = null;
    target.kilometresTextView = null;
    target.rideTimeTextView = null;
    target.carbonTextView = null;
    target.speedTextView = null;
    target.caloriesTextView = null;
    target.updatePhotoTextView = null;
    target.tripCommentTextView = null;
    target.moveCommentTextView = null;
    target.consumeDetailTextView = null;
    target.wavesLine = null;
    target.updateCommentRelativeLayout = null;
    target.tripSplitImageView = null;

    // Listeners are removed before the references are dropped, so a detached view no longer calls
    // back into the activity.
    updatePhotoView.setOnClickListener(null);
    updatePhotoView = null;
    tripCommentView.setOnClickListener(null);
    tripCommentView = null;
    moveCommentView.setOnClickListener(null);
    moveCommentView = null;
    consumeDetailView.setOnClickListener(null);
    consumeDetailView = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
