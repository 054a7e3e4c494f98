/*
 * Draws the left compound drawable and the text centred together as one block. onDraw adds the
 * measured text width, the drawable's intrinsic width and the drawable padding, forces left
 * gravity, and shifts the canvas right by half of the leftover width before the normal TextView
 * drawing runs.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // Example: text 100px, drawable 24px and padding 8px make a 132px block; in a
                // 300px wide view the canvas moves right by (300 - 132) / 2 = 84px.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Left gravity makes the block start at the left edge, so the translation alone
                // decides where it lands; with centred gravity the shift would be added to
                // TextView's own centring.
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                //translate,覆写此方法来让drawable和text整体居中
                //注意：此处translate方法，向右为正，向左为负，所以实际上可能为左负数。
                if (getWidth() - bodyWidth > 0) {
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            }
        }
        super.onDraw(canvas);
    }
}
