/*
 * Records the foreground time on the counter for each app-foregrounded event, ignoring the
 * activity and cold-start flag.
 */
package lifecycle2

import android.app.Activity
import lifecycle.ActivityListener

class AppForegroundedListener(appBackgroundedTimeCounter: BackgroundedTimeCounter) : ActivityListener {

    private val counter: TimeCounter = appBackgroundedTimeCounter

    override fun onAppForegrounded(activity: Activity?, coldStart: Boolean) {
        counter.markForegrounded()
    }
}
