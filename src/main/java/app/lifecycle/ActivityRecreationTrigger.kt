/*
 * On a warm foregrounding, dismisses or recreates the activity once the watcher's elapsed time
 * exceeds the timeout; cold launches are ignored.
 */
package app.lifecycle

import android.app.Activity
import app.dismiss.Dismissible
import lifecycle.ActivityListener
import timing.TimeWatcher
import timing.TimeWatcherProvider

class ActivityRecreationTrigger(
    private val timeoutMillis: Long
) : ActivityListener {

    private val timeWatcher: TimeWatcher = TimeWatcherProvider.timeWatcher

    override fun onAppForegrounded(activity: Activity?, cold: Boolean) {
        if (!cold) {
            // Time elapsed since the watcher's start mark
            val offset = timeWatcher.clock.now() - timeWatcher.startTime
            // The comparison is strict: with a timeout of 30000, a start of 1000 and now at 31000,
            // the offset equals 30000 and nothing happens.
            if (offset > timeoutMillis) {
                if (activity is Dismissible) activity.dismiss()
                else activity?.recreate()
            }
        }
    }
}
