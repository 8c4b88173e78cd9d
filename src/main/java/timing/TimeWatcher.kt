package timing

import app.time.TimeSource

/**
 * The app's launch mark: startTime is read from the time source when the app starts, and the
 * session checks (ActivityRecreationTrigger, ExpiryCheck) measure elapsed time from it.
 */
class TimeWatcher(val timeSource: TimeSource) {
    val clock: TimeSource get() = timeSource
    val startTime: Long = timeSource.now()
}

/** Set once by the Application at start; reading it before then fails fast. */
object TimeWatcherProvider {
    lateinit var timeWatcher: TimeWatcher
}
