/*
 * Draws an amount string in large text, centred both ways, with a smaller currency symbol just to
 * its left, level with the top of the digits. One Paint is shared and switched between textSize
 * and symbolSize, so textBounds and symbolBounds are cached and measured again whenever the text
 * or a size changes. onDraw and onMeasure both read these cached bounds. setTextContentAndColor is
 * the path that changes the content and requests layout and a redraw.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;

/**
 * 显示金额的TextView，数字和人民币符号分开显示
 */
public class MoneyTextView extends View {

    private Context context;
    private Rect textBounds = new Rect();
    private Rect symbolBounds = new Rect();
    private int textColor;
    private int textSize = 160;
    private Paint paint;
    private final String currencySymbol = "¥";
    private int symbolSize = 50;
    private int symbolGap = 10;
    private String text = "0.0";

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        paint.setTextSize(symbolSize);
        paint.getTextBounds(currencySymbol, 0, currencySymbol.length(), symbolBounds);

        // The colour starts as green_text_color until a setter replaces it.
        textColor = this.context.getResources().getColor(R.color.green_text_color);
    }

    /**
     * Null or empty text is ignored. Any other text also resets the colour to black, replacing an
     * earlier setTextColor.
     */
    public static void setText(MoneyTextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv.setTextContentAndColor(text, AppUtils.getColor(R.color.black));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour and alignment are set on every draw because the Paint is shared and its size
        // is changed below.
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);

        paint.setTextSize(textSize);
        // Example: a measured height of 200 and a text height of 110 give a baseline at (200 +
        // 110) / 2 = 155.
        int startY = (getMeasuredHeight() + textBounds.height()) / 2;
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2, startY, paint);

        paint.setTextSize(symbolSize);
        // The symbol's right edge ends symbolGap pixels before the text's left edge.
        int symbolX = getMeasuredWidth() / 2 - textBounds.width() / 2 - symbolBounds.width() - symbolGap;
        // startY minus the text height is the top of the digits; adding the symbol height plus
        // 10px puts the symbol just below that line. Example: 155 - 110 + 35 + 10 = 90.
        int symbolY = startY - textBounds.height() + symbolBounds.height() + 10;
        canvas.drawText(currencySymbol, symbolX, symbolY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The wrap width is the padding plus the text and symbol widths; symbolGap is not
        // included.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + getPaddingRight()
                    + textBounds.width() + symbolBounds.width();

        }
        if (heightMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            height = getPaddingTop() + getPaddingBottom()
                    + textBounds.height() + 10;

        }
        // The 30px is added in every mode, EXACTLY included.
        width = width + 30;
        setMeasuredDimension(width, height);
    }

    /**
     * This and setMoneyTagTextSize measure again but do not request layout or a redraw, so the
     * change appears on the next pass.
     */
    public void setContentTextSize(int size) {
        this.textSize = size;
        paint.setTextSize(this.textSize);
        paint.getTextBounds(text, 0, text.length(), textBounds);
    }

    public void setInterval(int interval) {
        this.symbolGap = interval;
    }

    public void setMoneyTagTextSize(int size) {
        this.symbolSize = size;
        paint.setTextSize(this.symbolSize);
        paint.getTextBounds(currencySymbol, 0, currencySymbol.length(), symbolBounds);
    }

    /**
     * Takes a colour resource id, while setTextContentAndColor takes a colour value.
     */
    public void setTextColor(int colorRes) {
        this.textColor = this.context.getResources().getColor(colorRes);
    }

    public void setTextContentAndColor(String text) {
        setTextContentAndColor(text, this.textColor);
    }

    public void setTextContentAndColor(String text, int color) {
        this.textColor = color;
        this.text = text;
        paint.setTextSize(textSize);
        // text must not be null, because its length is read here.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        requestLayout();
        invalidate();
    }
}
