/*
 * Draws count dots centred across its width, each 2 × radius wide with spacing between them. Its
 * height is one dot's diameter.
 */
package com.lorlerex.app.views.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Row of page dots under the banner; the dot of the selected page is filled white.
 */
public class IndicatorBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These initializers call getContext(), which works because super(context) has already run
     * when fields are initialised.
     */
    private final int radius = ViewPagerWithDot.dp2px(getContext(), 3);
    private final int spacing = ViewPagerWithDot.dp2px(getContext(), 8);
    private int count;
    private int selectedIndex;

    public IndicatorBar(Context context) {
        super(context);
    }

    public void setData(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // start is the first dot's centre: the whole row, count·2r + (count−1)·spacing, is
        // centred, then r is added. Example: r=6, spacing=16, count=3, width 300 gives a row of
        // 68, start 116+6=122, and centres at 122, 150 and 178. With count 0 no dot is drawn.
        int start = (getWidth() - (count * radius * 2 + (count - 1) * spacing)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectedIndex ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + i * (radius * 2 + spacing), radius, radius, paint);
        }
    }
}
