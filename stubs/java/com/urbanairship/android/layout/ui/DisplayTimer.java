package com.urbanairship.android.layout.ui;

import android.os.SystemClock;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Counts the milliseconds a layout has been on screen, across pauses.
 */
public class DisplayTimer {

    private long total;
    private long resumedAt = -1;

    void resume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    void pause() {
        if (resumedAt >= 0) {
            total += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    public long getTime() {
        return resumedAt >= 0 ? total + SystemClock.elapsedRealtime() - resumedAt : total;
    }
}
