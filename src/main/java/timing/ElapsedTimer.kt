package timing

import android.os.SystemClock

/** Milliseconds since the timer was made (the main screen's creation). */
class ElapsedTimer {
    private val start = SystemClock.elapsedRealtime()

    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - start
}
