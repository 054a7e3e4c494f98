/*
 * Toolbar whose title is drawn by its own added TextView and kept horizontally centred across the
 * whole bar. setTitle is routed to that view, and onLayout re-centres it after every layout pass.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlerex.app.R;

public class CenterToolbar extends Toolbar {
    private TextView titleView;

    public CenterToolbar(Context context) {
        this(context, null);
    }

    public CenterToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CenterToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = new TextView(getContext());
        // Reads the title text appearance from the XML attributes, falling back to the
        // toolbarStyle default that the shorter constructors pass in.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.titleTextAppearance}, defStyleAttr, 0);
        int textAppearance = 0;
        try {
            textAppearance = typedArray.getResourceId(0, 0);
        } finally {
            typedArray.recycle();
        }
        // A resource ID of 0 means no appearance was found, so the TextView keeps its default
        // look.
        if (textAppearance > 0) {
            titleView.setTextAppearance(context, textAppearance);
        }

        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the parent has placed its children and overrides the title's position; for
        // example, bar width 1080 and title width 300 put the title at x = 390.
        titleView.setX((getWidth() - titleView.getWidth()) / 2);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
