/*
 * Contract for rendering one deposit state. It covers the amount and description texts, an icon,
 * visibility values for the top, bottom and hint rows, two colours, a text size and the paid flag.
 */
package com.lorlerex.app.mvp.deposit;

import android.graphics.drawable.Drawable;

public interface DepositDisplay<Model> {
    CharSequence getAmountText();

    CharSequence getReduceText();

    Drawable getIcon();

    int getTopVisibility();

    int getBottomVisibility();

    int getHintVisibility();

    String getButtonText();

    String getHintText();

    String getFootnote();

    CharSequence getDescription();

    int getTextColor();

    int getAccentColor();

    int getTextSize();

    boolean isPaid();
}
