/*
 * A GridView that, while wrapContent is true, measures itself tall enough to show every row
 * instead of limiting its height.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/***
 * 高度随内容完全展开的GridView
 */
public class WrapContentGridView extends GridView {

    // 设置不滚动
    public boolean wrapContent = true;

    public WrapContentGridView(Context context) {
        this(context, null);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read on each measure, so a change takes effect on the next layout pass.
        if (wrapContent) {
            // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, whose top two bits hold
            // the mode. AT_MOST lets the grid take its full content height.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
