/*
 * Gates clicks by elapsed realtime and forwards only the accepted ones to onSafeClick. onClick is
 * final, so subclasses supply only onSafeClick.
 */
package com.lorlerex.app.click;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming less than 1 s after the last one it passed on.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;
    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: a click at 5000 ms passes, one at 5600 ms is dropped, and one at 6000 ms
        // passes, because 6000 - 5000 = 1000.
        if (now - mLastClickTime >= MIN_INTERVAL_MS) {
            mLastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
