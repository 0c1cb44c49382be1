/*
 * Debounces clicks app-wide through one static timestamp: click() returns true, meaning ignore,
 * within 1000 ms of the last accepted click.
 */
package com.mitalix.centurypromise.Utils;

import android.os.SystemClock;

public class BlockMultipleClick {
    private static long mLastClickTime = 0;

    public static boolean click() {
        // Preventing multiple clicks, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        // Only accepted clicks reset the window, so rapid repeated taps do not extend it.
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
