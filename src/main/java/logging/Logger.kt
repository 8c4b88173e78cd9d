package logging

import android.util.Log

/**
 * Debug log lines of the app, written to the Android log under the given tag.
 */
object Logger {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
