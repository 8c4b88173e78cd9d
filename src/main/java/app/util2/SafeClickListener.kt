/*
 * Drops clicks that arrive less than one second after the last accepted click, measured with
 * elapsedRealtime, and passes the rest to onSafeCLick.
 */
package app.util2

import android.os.SystemClock
import android.view.View

/**
 * A simple class that prevent double,triple click of items
 *
 */
class SafeClickListener(
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private val intervalMillis: Int = 1_000
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        // Only accepted clicks reset the window. For taps at 0, 600 and 1100 ms, the 600 ms tap is
        // dropped and the 1100 ms tap passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        else lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
