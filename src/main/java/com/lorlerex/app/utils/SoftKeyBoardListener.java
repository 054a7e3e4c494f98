/*
 * Detects the soft keyboard showing and hiding from changes in the window's visible frame height.
 * setListener creates an instance that registers a global layout listener on the decor view. That
 * listener keeps a baseline height and reports each jump past the threshold through the single
 * callback.
 */
package com.lorlerex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height: a drop of more than 200px is the soft keyboard showing,
 * a rise of as much is it hiding.
 */
public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                // Example: the baseline is 1800px and the visible frame shrinks to 1100px, a drop
                // of 700 > 200, so keyBoardShow(700) fires and the baseline becomes 1100. Back at
                // 1800, keyBoardHide(700) fires. Changes of 200px or less are ignored and leave
                // the baseline untouched.
                int visibleHeight = rect.height();
                // The first layout only records the baseline and reports nothing.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                } else if (mVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                    }
                    mVisibleHeight = visibleHeight;
                } else if (visibleHeight - mVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                    }
                    mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Context context, OnSoftKeyBoardChangeListener listener) {
        // The context must be an Activity, or the cast throws. Each call registers one more layout
        // listener, and the new instance is reached only through that listener.
        new SoftKeyBoardListener((Activity) context).mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
