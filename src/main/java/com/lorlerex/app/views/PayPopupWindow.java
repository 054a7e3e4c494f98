/*
 * A popup offering two payment options, backed by the mRbWeixin and mRbAli radio buttons.
 * initContent picks one of two layouts from the ConfigUtils default-payment flag, binds the views
 * with ButterKnife, and preselects the matching button. Clicking a row or its button moves the
 * selection, and the submit button calls the caller's listener, which can then read isAliSelected
 * or isWeixinSelected. Selection uses the views' selected state, not their checked state.
 */
package com.lorlerex.app.views;

import android.app.Activity;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.utils.ConfigUtils;

public class PayPopupWindow extends BasePopupWindow {


    /**
     * These fields are filled by ButterKnife.bind in initContent, so both layouts need every one
     * of these ids.
     */
    @BindView(R.id.rb_weixin)
    AppCompatRadioButton mRbWeixin;
    @BindView(R.id.rb_ali)
    AppCompatRadioButton mRbAli;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout mRlWeixinPay;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;
    @BindView(R.id.hide_wechat_tag_relative)
    RelativeLayout mHideWechatTagRelative;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    private View.OnClickListener clickListener;

    public PayPopupWindow(Activity context) {
        super(context);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Needs initContent to have bound mTvTitle. A null or empty title hides the title view.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void initContent() {
        boolean isWeixinDefaultPay = ConfigUtils.getInstance().isWeixinDefaultPayType();
        if (isWeixinDefaultPay) {
            setContentLayout(R.layout.popupwindow_pay_weixin);
            ButterKnife.bind(this, getContentView());
            mRbWeixin.setSelected(true);
            mRbAli.setSelected(false);
        } else {
            setContentLayout(R.layout.popupwindow_pay_ali);
            ButterKnife.bind(this, getContentView());
            mRbWeixin.setSelected(false);
            mRbAli.setSelected(true);
        }
        // The title stays hidden until setTitle is given a non-empty title.
        mTvTitle.setVisibility(View.GONE);
    }

    public boolean isAliSelected() {
        return mRbAli.isSelected();
    }

    public boolean isWeixinSelected() {
        return mRbWeixin.isSelected();
    }

    @OnClick({R.id.btn_submit, R.id.rl_weixin_pay, R.id.rl_ali_pay, R.id.rb_weixin, R.id.rb_ali, R.id.hide_wechat_tag_relative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The listener receives a null view. The popup dismisses only when a listener is
                // set, so without one submit does nothing.
                if (clickListener != null) {
                    clickListener.onClick(null);
                    dismiss();
                }
                break;
            case R.id.hide_wechat_tag_relative:
                // The tag view hides itself when clicked and stays hidden for the rest of this
                // popup's life.
                mHideWechatTagRelative.setVisibility(View.GONE);
                break;
            case R.id.rl_ali_pay:
            // A row and its radio button share one branch. Selecting one option always clears the
            // other, so exactly one stays selected.
            case R.id.rb_ali:
                mRbAli.setSelected(true);
                mRbWeixin.setSelected(false);
                break;
            case R.id.rl_weixin_pay:
            case R.id.rb_weixin:
                mRbWeixin.setSelected(true);
                mRbAli.setSelected(false);
                break;
        }

    }
}
