/*
 * Binds a ZhimaAuthResultActivity to its layout. Eight views are looked up by id straight into the
 * activity's fields, and btn_two is both stored in mBtnTwo and given a click listener. The
 * iv_take_pic image has no field; it is looked up only so a listener can be attached. unbind nulls
 * the fields, removes both listeners and drops the target, and it throws IllegalStateException if
 * called again.
 */
package com.lorlerex.app.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;

public class ZhimaAuthResultActivity_ViewBinding<T extends ZhimaAuthResultActivity> implements Unbinder {
  protected T target;

  private View btnTwoView;

  /**
   * The only reference this binding holds to iv_take_pic, needed to remove its listener in unbind.
   */
  private View takePicView;

  public ZhimaAuthResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvZhimaScore = Utils.findRequiredViewAsType(source, R.id.tv_zhima_score, "field 'mTvZhimaScore'", TextView.class);
    target.mTvZhimaScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhima_score_title, "field 'mTvZhimaScoreTitle'", TextView.class);
    target.mTvZhimaTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhima_title, "field 'mTvZhimaTitle'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'mTvRealname'", TextView.class);
    target.mTvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'mTvIdentityCard'", TextView.class);
    target.mLlTakePic = Utils.findRequiredViewAsType(source, R.id.ll_take_pic, "field 'mLlTakePic'", LinearLayout.class);
    target.mTvZhimaMessage = Utils.findRequiredViewAsType(source, R.id.tv_zhima_message, "field 'mTvZhimaMessage'", TextView.class);
    // mBtnOne gets no listener here; the activity assigns one at run time according to the result
    // state.
    target.mBtnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'mBtnOne'", Button.class);
    View view;
    target.mBtnTwo = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_two, "field 'mBtnTwo' and method 'onClick'"), R.id.btn_two, "field 'mBtnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new ZhimaAuthResultBtnTwoClickListener(this, target));
    // Reuses the local view variable; the message names only the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_take_pic, "method 'onClick'");
    takePicView = view;
    view.setOnClickListener(new ZhimaAuthResultTakePicClickListener(this, target));
    // Reference for the Rocoo hotfix loader; never runs
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvZhimaScore = null;
    target.mTvZhimaScoreTitle = null;
    target.mTvZhimaTitle = null;
    target.mTvRealname = null;
    target.mTvIdentityCard = null;
    target.mLlTakePic = null;
    target.mTvZhimaMessage = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were just nulled.
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    takePicView.setOnClickListener(null);
    takePicView = null;

    this.target = null;
  }
}
