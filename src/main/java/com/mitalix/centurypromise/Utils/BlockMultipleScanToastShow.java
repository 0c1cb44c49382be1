/*
 * Throttles scan toasts with its own static timestamp, separate from BlockMultipleClick: click()
 * returns true within 3000 ms of the last accepted call.
 */
package com.mitalix.centurypromise.Utils;

import android.os.SystemClock;

public class BlockMultipleScanToastShow {
    private static long mLastClickTime = 0;

    public static boolean click() {
        // Preventing multiple clicks, using threshold of 3000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
            return true;
        }
        // Ignored calls leave the timestamp unchanged, so the 3000 ms window runs from the last
        // accepted call.
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
