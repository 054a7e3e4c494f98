/*
 * EditText limited to four characters and laid out as a seven-cell row: characters sit in cells 0,
 * 2, 4 and 6 with empty cells between, and each still-empty slot gets a gray underline. onMeasure
 * derives the cell width and the first character's x offset from the width spec, and onDraw uses
 * them. onDraw does not call the superclass, so no platform text, hint or cursor appears.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorlerex.app.R;

public class CouponInputEditText extends EditText {
    private Rect textBounds = new Rect();
    private Paint textPaint;
    private Paint linePaint;
    private Paint.FontMetrics fontMetrics;

    private Context context;
    private int measuredHeight = 0;
    private int textStartX;
    private int charWidth;

    public CouponInputEditText(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CouponInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public CouponInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        this.textPaint = new Paint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);
        String sampleText = "y";
        // The bounds of "y" include its descender, so the vertical centring below uses a height
        // that reaches below the baseline.
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);

        this.linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(context.getResources().getColor(R.color.tip_gray));

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        char[] chars = getText().toString().toCharArray();
        final int len = chars.length;
        // Baseline that places the sample glyph at mid-height; underlines sit 5 pixels below it.
        final int center = (getMeasuredHeight() + textBounds.height()) / 2;
        final int lineTop = center + 5;

        // Slot k is underlined while fewer than k + 1 characters are typed, so typing removes the
        // underlines from left to right.
        if (len < 1) {
            canvas.drawLine(0, lineTop, charWidth, lineTop, linePaint);
        }

        if (len < 2) {
            canvas.drawLine(charWidth * 2, lineTop, charWidth * 3, lineTop, linePaint);
        }

        if (len < 3) {
            canvas.drawLine(charWidth * 4, lineTop, charWidth * 5, lineTop, linePaint);
        }

        if (len < 4) {
            canvas.drawLine(charWidth * 6, lineTop, charWidth * 7, lineTop, linePaint);
        }

        for (int i = 0; i < len; i++) {
            String text = String.valueOf(chars[i]);
            // For example, cell width 100 and glyph width 30 give textStartX = 50 − 15 − 10 = 25,
            // which puts characters at x = 25, 225, 425 and 625.
            canvas.drawText(text, textStartX + i * charWidth * 2, center, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = 0;
        // Only EXACTLY and AT_MOST set a width; under UNSPECIFIED the width stays 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = textBounds.width() * 7;
        }

        // The cell width comes from the spec's size in every mode, not from the width chosen
        // above.
        charWidth = widthSize / 7;
        textStartX = widthSize / 7 / 2 - textBounds.width() / 2 - 10;


        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under UNSPECIFIED, the height from the previous measure pass is reused, which is 0 on
        // the first pass.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            fontMetrics = textPaint.getFontMetrics();
            measuredHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
