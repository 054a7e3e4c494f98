/*
 * Spreads characters apart. The unspaced text is kept in its own field and returned by getText,
 * while the view shows a copy with a no-break space between each pair of characters, each space
 * scaled horizontally by (spacing + 1) / 10. Every setText or setSpacing call rebuilds the copy
 * that is shown.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlerex.app.Styleables;

public class LetterSpacingTextView extends TextView {
    public LetterSpacingTextView(final Context context) {
        super(context);
    }

    public LetterSpacingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LetterSpacingTextView(final Context context, final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private float spacing = 0;
    private CharSequence text = "";

    public float getSpacing() {
        return spacing;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applySpacing() {
        if (text == null)
            return;
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            // No space follows the last character, so "abc" becomes a, space, b, space, c, five
            // characters long.
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        final SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The inserted spaces sit exactly at the odd indices. Spacing 0 shrinks each one to
            // 0.1 of its width, and spacing 9 keeps its full width.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The parent's setText is called directly, because this class's setText override would
        // replace the stored text with the spaced copy.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.LetterSpacingStyleable.LetterSpacingTextView);
        // index 1: text, index 0: spacing
        text = a.getString(1);
        setSpacing(a.getFloat(0, 0));
        a.recycle();
    }

    public void setSpacing(final float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Null becomes an empty string, so the stored text is never null. The buffer type passed
        // in is ignored, and the shown text is always SPANNABLE.
        this.text = text == null ? "" : text;
        applySpacing();
    }
}
