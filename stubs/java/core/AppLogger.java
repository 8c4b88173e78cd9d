package core;

import android.util.Log;

/**
 * Stand-in for the Airship SDK's logger (decompiled callers name it core.AppLogger), which no
 * package registry here serves. Writes to the Android log.
 */
public final class AppLogger {

    private static final String TAG = "Airship";

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
