/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @Description 打开或者关闭软键盘
 */
public class KeyBoardUtils {

    public static void openKeybord(EditText mEditText, Context ctx)
    {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                ctx.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    public static void closeKeybord(EditText mEditText, Context ctx)
    {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                ctx.INPUT_METHOD_SERVICE);

        // Hiding goes through the field's window token, so the field must be attached to a window;
        // flag 0 adds no conditions.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
