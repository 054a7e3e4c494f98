/*
 * Screen for entering a coupon code. A text watcher enables the add button only while the input is
 * non-empty. Pressing the button passes the typed code to CouponPresenter, and the onCouponAdded
 * view callback shows a toast and clears the input. A second link opens the coupon code list
 * screen.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.CouponPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TextWatcherAdapter;

/**
 * 添加优惠码
 */
public class AddCouponActivity extends BaseTitleActivity implements RefreshableView {

    @BindView(R.id.coupon_input_editText)
    EditText mCouponInputEditText;
    @BindView(R.id.add_coupon_button)
    Button mAddCouponButton;

    /**
     * createPresenter delegates here, so overriding newPresenter changes which CouponPresenter the
     * activity uses; it is built with this activity as its view.
     */
    protected CouponPresenter newPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        // Fields must be bound before the watcher is attached, otherwise mCouponInputEditText
        // would still be null.
        ButterKnife.bind(this);
        setMidTitle("添加优惠码");
        mCouponInputEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty also treats a null Editable as empty, which is mapped to
                // length 0.
                if (TextUtils.isEmpty(s)) {
                    updateButtonState(0);
                } else {
                    updateButtonState(s.length());
                }
            }
        });
    }

    /**
     * Any positive length enables the button and 0 disables it. A whitespace-only code still
     * counts as input.
     */
    public void updateButtonState(int length) {
        if (length > 0) {
            mAddCouponButton.setEnabled(true);
        } else {
            mAddCouponButton.setEnabled(false);
        }
    }

    @Override
    public void onCouponAdded() {
        showToast("领取成功");
        // Setting empty text fires afterTextChanged with an empty Editable, which disables the add
        // button again.
        mCouponInputEditText.setText("");
    }

    @OnClick({R.id.add_coupon_button, R.id.check_coupon_textView})
    public void onClick(View view){
        switch (view.getId()) {
            // The presenter is cast because createPresenter is declared to return Object. The code
            // is read from the input through AppUtils.getValue.
            case R.id.add_coupon_button:
                ((CouponPresenter) getPresenter()).applyCoupon(AppUtils.getValue(mCouponInputEditText));
                break;
            case R.id.check_coupon_textView:
                moveToActivity(MyCouponCodeActivity.class);
                break;
        }
    }
}
