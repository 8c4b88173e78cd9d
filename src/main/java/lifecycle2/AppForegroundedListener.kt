package lifecycle2

import android.app.Activity
import applifecycle.ActivityListener

class AppForegroundedListener(appBackgroundedTimeCounter: BackgroundedTimeCounter) : ActivityListener {

    private val counter: TimeCounter = appBackgroundedTimeCounter

    /**
     * Stores the foregrounding time on every foregrounding, including after process recreation.
     */
    override fun onAppForegrounded(activity: Activity?, activityIsRecreatedAfterProcessKilled: Boolean) {
        counter.markForegrounded()
    }
}
