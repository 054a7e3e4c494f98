/*
 * Confirmation screen shown after a coupon code is added. The back arrow finishes it and the
 * invite button opens InviteRewardActivity. A stored preference flag tells the first visit from
 * later ones: the first sets the flag, and later visits show an "already added" message in place
 * of the layout's default text.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.Constants;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.utils.SharedPreferenceUtils;

public class AddCouponSuccessActivity extends BaseActivity implements View.OnClickListener {


    private TextView mSuccessTextView;

    public AddCouponSuccessActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null makes BaseActivity skip attaching a presenter.
        return null;
    }

    public void initView() {
        findViewById(R.id.logo_imageView).setVisibility(View.GONE);
        // These fill the title bar fields inherited from BaseActivity.
        backImageView = (ImageView) findViewById(R.id.back_imageView);
        backImageView.setBackgroundResource(R.mipmap.icon_left_arrow_gray);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        titleTextView.setText("添加优惠码");
        mSuccessTextView = (TextView) findViewById(R.id.success_textView);
        backImageView.setOnClickListener(this);
        findViewById(R.id.invite_button).setOnClickListener(this);

        // 首次添加时记录标记，之后再进入则提示已添加过
        if (!(Boolean) SharedPreferenceUtils.get(this, Constants.HAS_ADDED_COUPON, false)) {
            SharedPreferenceUtils.put(this, Constants.HAS_ADDED_COUPON, true);
        } else {
            mSuccessTextView.setText("已添加过优惠码，邀请小伙伴可获取更多优惠~");
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageView:
                this.finish();
                break;
            case R.id.invite_button:
                openActivity(InviteRewardActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon_success);
        // initView must run after setContentView, because each findViewById call inside it needs
        // the inflated layout.
        initView();
    }
}
