/*
 * FrameLayout wrapper around R.layout.view_dot_text that centres the inflated content and keeps
 * references to its four children. The centre shows either a text title or an icon: setIcon hides
 * the title and setTitle hides the icon, so whichever setter ran last decides. The right-side tip
 * text and dot are exposed through getters for callers to fill or show.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.app.R;

public class DotTextView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private ImageView iconView;
    private TextView rightTipsView;
    private View rightDotView;

    public DotTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with a null root drops the layout root's own XML layout params, so the
        // WRAP_CONTENT, centred params below apply instead.
        View view = View.inflate(context, R.layout.view_dot_text, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
        this.titleView = (TextView) view.findViewById(R.id.tv_dot_text_title);
        this.iconView = (ImageView) view.findViewById(R.id.iv_dot_text_icon);
        this.rightTipsView = (TextView) view.findViewById(R.id.tv_dot_text_right_tips);
        this.rightDotView = view.findViewById(R.id.v_dot_text_right_dot);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getRightDotView() {
        return rightDotView;
    }

    public TextView getRightTipsView() {
        return rightTipsView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setIcon(int resId) {
        titleView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        iconView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }
}
