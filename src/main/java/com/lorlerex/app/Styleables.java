/*
 * Holds attribute arrays for obtainStyledAttributes. The indices read back from the returned
 * TypedArray follow the order of each array.
 */
package com.lorlerex.app;

/**
 * Attribute arrays for obtainStyledAttributes (in place of R.styleable).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final class LetterSpacingStyleable {
        /** Index 0: spacing (float), index 1: text. */
        public static final int[] LetterSpacingTextView = {android.R.attr.letterSpacing, android.R.attr.text};

        private LetterSpacingStyleable() {
        }
    }
}
