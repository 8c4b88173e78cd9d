package clock

import app.time.TimeSource
import timekeeping.CurrentTimeSource

/** The device clock, in milliseconds. */
object ClockProvider {
    @JvmField
    val clock: TimeSource = CurrentTimeSource()
}
