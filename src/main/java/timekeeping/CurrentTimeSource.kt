package timekeeping

import app.time.TimeSource

/**
 * The device clock's current time in epoch milliseconds.
 */
class CurrentTimeSource : TimeSource {
    override fun now(): Long = System.currentTimeMillis()
}
