/*
 * Measures how long the app stayed in the background from two timestamps set by markBackgrounded
 * and markForegrounded. elapsedSeconds is meaningful only after both have run, in that order.
 */
package lifecycle2

import timestamp.CurrentTimestampProvider as TimeZoneSpecificCurrentTimestampProvider
import timestamp.TimestampSource
import java.util.concurrent.TimeUnit

class BackgroundedTimeCounter(timeZoneSpecificCurrentTimestampProvider: TimeZoneSpecificCurrentTimestampProvider) :
    TimeCounter {

    private val timestampProvider: TimestampSource = timeZoneSpecificCurrentTimestampProvider

    private var backgroundedAt: Long = 0L
    private var foregroundedAt: Long = 0L

    override fun elapsedSeconds(): Long {
        // The result is truncated toward zero, so 2,500 ms gives 2 s. Before any mark, both fields
        // are 0, which gives 0.
        return TimeUnit.MILLISECONDS.toSeconds(foregroundedAt - backgroundedAt)
    }

    override fun markBackgrounded() {
        backgroundedAt = timestampProvider.currentTimestamp()
    }

    override fun markForegrounded() {
        foregroundedAt = timestampProvider.currentTimestamp()
    }
}
