/*
 * Replaces TextView's own rendering: each character of the text is drawn spread evenly across the
 * measured width, with a green underline below each one. Every character is placed as if it were
 * as wide as the bounds of "9", measured once at construction. onMeasure records widthSize and
 * heightSize, and onDraw uses widthSize to spread the characters.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlerex.app.R;

public class LockPassWordTextView extends TextView {

    private int heightSize = 0, widthSize = 0;
    private Paint textPaint, linePaint;
    private Rect textBounds = new Rect();
    private Paint.FontMetrics fontMetrics;
    private Context context;
    private int charGap;

    public LockPassWordTextView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public LockPassWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public LockPassWordTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        // Text colour and size are copied once here, so later changes to the view's colour or size
        // do not reach textPaint.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);
        textPaint.getTextBounds("9", 0, 1, textBounds);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(8);
        linePaint.setColor(context.getResources().getColor(R.color.green_text_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline centres the glyph height in the view, and the underline sits 25px below the
        // baseline.
        int startY = (getMeasuredHeight() + textBounds.height()) / 2;
        int lineStartY = startY + 25;

        char[] chars = getText().toString().toCharArray();
        int len = chars.length;
        // The first character starts at 0 and the last ends at widthSize. Example: widthSize 400,
        // glyph 40px, four characters: (400 - 160) / 3 = 80, giving x positions 0, 120, 240 and
        // 360. One or no character gives a gap of 0.
        charGap = len > 1 ? (widthSize - textBounds.width() * len) / (len - 1) : 0;
        for (int i = 0; i < len; i++) {
            canvas.drawText(String.valueOf(chars[i]), (textBounds.width() + charGap) * i, startY, textPaint);
            // Each underline runs from 5px inside the glyph cell to 10px past its width.
            canvas.drawLine((textBounds.width() + charGap) * i + 5, lineStartY, (textBounds.width() + charGap) * i + textBounds.width() + 10, lineStartY, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //宽度值
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // widthSize changes only in EXACTLY mode; otherwise it keeps its last value, which starts
        // at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = widthVal;
        }

        //高度值
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = heightVal;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            fontMetrics = textPaint.getFontMetrics();
            heightSize = (int) (fontMetrics.descent - fontMetrics.ascent);
        }

        // The extra 10px leaves room for the last underline, which reaches 10px past its glyph.
        setMeasuredDimension(widthSize + 10, heightSize);
    }
}
