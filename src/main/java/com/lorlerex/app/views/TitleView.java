/*
 * A title bar that inflates view_title into itself and exposes its left and right DotTextViews,
 * middle text and icon, and divider. Callers reach them through getters and through setters for
 * text, icon, color and click listener. The left and right text and icon setters also make that
 * side visible, whereas the middle and color setters leave visibility unchanged.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.app.R;

public class TitleView extends FrameLayout {
    private Context context;
    private DotTextView leftTitleView;
    private DotTextView rightTitleView;
    private TextView midTitleView;
    private ImageView midIconView;
    private View dividerView;

    public TitleView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        // With this as the root, the layout is attached under this FrameLayout and the root is
        // returned, so the lookups search the inflated children.
        final View v = View.inflate(this.context, R.layout.view_title, this);
        leftTitleView = (DotTextView) v.findViewById(R.id.dt_title_left);
        rightTitleView = (DotTextView) v.findViewById(R.id.dt_title_right);
        midTitleView = (TextView) v.findViewById(R.id.tv_title_mid);
        midIconView = (ImageView) v.findViewById(R.id.iv_title_mid);
        dividerView = v.findViewById(R.id.v_title_divider);
        // The divider is hidden on API 21 and later and shown below it.
        if (Build.VERSION.SDK_INT >= 21) {
            dividerView.setVisibility(GONE);
        }else {
            dividerView.setVisibility(VISIBLE);
        }
    }

    public DotTextView getDtLeft() {
        return leftTitleView;
    }

    public DotTextView getDtRight() {
        return rightTitleView;
    }

    public ImageView getIvMidTitle() {
        return midIconView;
    }

    public TextView getTvMidTitle() {
        return midTitleView;
    }

    public View getVDivider() {
        return dividerView;
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        leftTitleView.setOnClickListener(listener);
    }

    public void setLeftIcon(int res) {
        leftTitleView.setVisibility(VISIBLE);
        leftTitleView.setIcon(res);
    }

    public void setLeftText(String name) {
        leftTitleView.setVisibility(VISIBLE);
        leftTitleView.setTitle(name);
    }

    public void setLeftTextColor(int colorId) {
        // The argument goes to setTextColor as a color value, so callers pass a resolved color;
        // the same holds for the other color setters.
        leftTitleView.getTitleView().setTextColor(colorId);
    }

    public void setMidText(String name) {
        midTitleView.setText(name);
    }

    public void setMidTextColor(int colorId) {
        midTitleView.setTextColor(colorId);
    }

    public void setRightButtonClickListener(OnClickListener listener) {
        rightTitleView.setOnClickListener(listener);
    }

    public void setRightIcon(int res) {
        rightTitleView.setVisibility(VISIBLE);
        rightTitleView.setIcon(res);
    }

    public void setRightText(String name) {
        rightTitleView.setVisibility(VISIBLE);
        rightTitleView.setTitle(name);
    }

    public void setRightTextColor(int colorId) {
        rightTitleView.getTitleView().setTextColor(colorId);
    }
}
