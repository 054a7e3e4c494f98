/*
 * Shows the user's coupon code with its title and tip text. onCreate binds the views, shows a
 * loading view and asks the CouponCodePresenter to load, and the presenter answers through
 * showCouponCode with a CouponCodeModel. A long press on the code copies its text to the clipboard
 * and shows a toast. onErrorRefresh repeats the same load when the error view asks for a retry.
 */
package com.lorlerex.app.mvp.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.CouponCodeModel;
import com.lorlerex.app.mvp.presenter2.CouponCodePresenter;

public class MyCouponCodeActivity extends BaseTitleErrorViewActivity
        implements CouponCodeView {

    @BindView(R.id.coupon_code_textView)
    TextView couponCodeTextView;

    @BindView(R.id.tip_textView)
    TextView tipTextView;

    @BindView(R.id.title_textView)
    TextView titleTextView;

    /**
     * createPresenter returns this object. Code elsewhere casts getPresenter() to
     * CouponCodePresenter, so an override must keep that type.
     */
    protected CouponCodePresenter newPresenter() {
        return new CouponCodePresenter();
    }

    @Override
    public void showCouponCode(CouponCodeModel couponCode) {
        // The long-press copy reads this view, so it copies whatever code was last shown here.
        couponCodeTextView.setText(couponCode.getInvideCode());
        titleTextView.setText(couponCode.getTitle());
        tipTextView.setText(couponCode.getTips());
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // Must follow setContentView so the @BindView fields resolve before couponCodeTextView is
        // used below.
        ButterKnife.bind(this);

        setMidTitle("我的优惠码");
        showLoadingView();
        ((CouponCodePresenter) getPresenter()).loadCouponCode();


        couponCodeTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is read at press time; the clip label is null.
                ClipData mClipData = ClipData.newPlainText(null, couponCodeTextView.getText());
                // 将ClipData内容放到系统剪贴板里
                cm.setPrimaryClip(mClipData);
                showToast("已复制");

                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    @Override
    protected void onErrorRefresh() {
        ((CouponCodePresenter) getPresenter()).loadCouponCode();
    }
}
