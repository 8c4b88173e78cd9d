/*
 * Reports expiry once more than maxMillisFromLaunch milliseconds have passed since the shared
 * TimeWatcher's start.
 */
package time.watch

import timing.TimeWatcherProvider
import timing.TimeWatcher

class ExpiryCheck(val maxMillisFromLaunch: Long) : ExpirationPolicy {
    val timeWatcher: TimeWatcher = TimeWatcherProvider.timeWatcher

    override fun isExpired(): Boolean {
        // Strict comparison: with a limit of 5000, exactly 5000 ms elapsed is not yet expired.
        return timeWatcher.timeSource.now() - timeWatcher.startTime > maxMillisFromLaunch
    }
}
