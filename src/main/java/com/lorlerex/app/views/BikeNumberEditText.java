/*
 * EditText that paints its own content: each character is drawn separately into one of twelve
 * evenly spaced slots, sized from the glyph "9" at an 80-pixel text size. onDraw does not call the
 * superclass, so the platform's own text, hint and cursor are not drawn.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class BikeNumberEditText extends EditText {
    private int textSize = 80;
    private Paint paint;
    private Rect textBounds = new Rect();

    public BikeNumberEditText(Context context) {
        super(context, null);
        initPaint();
    }

    public BikeNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BikeNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // The colour is read once, from the text colour at construction time.
        paint.setColor(getCurrentTextColor());
        String sampleText = "9";
        paint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        char[] chars = getText().toString().toCharArray();
        final int len = chars.length;

        int startX = getPaddingLeft();
        // Baseline that centres the sample glyph vertically; for example, height 120 and glyph
        // height 58 give 89.
        int center = (getMeasuredHeight() + textBounds.height()) / 2;
        // spread 12 character slots evenly across the available width
        int margin = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textBounds
                .width() * 12) / 11;

        // Each character starts at its slot, then x advances by one glyph width plus the gap. With
        // content width 1000 and glyph width 40, the gap is 520 / 11 = 47, so each step is 87
        // pixels.
        for (int i = 0; i < len; i++) {
            String text = String.valueOf(chars[i]);
            canvas.drawText(text, startX, center, paint);
            startX += margin + textBounds.width();
        }
    }
}
