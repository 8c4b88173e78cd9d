/*
 * Writes one debug log line for each lifecycle callback overridden here, tagged ActivityLifecycle,
 * as the activity's simple class name followed by an event word.
 */
package activity

import android.app.Activity
import android.os.Bundle
import android.util.Log
import applifecycle.ActivityTrackerBase

/** Logs each activity's lifecycle events, in the order the platform reports them. */
class ActivityLifecycleObserver : ActivityTrackerBase() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")
    override fun onActivityStarted(activity: Activity) = log(activity, "started")
    override fun onActivityResumed(activity: Activity) = log(activity, "resumed")
    override fun onActivityPaused(activity: Activity) = log(activity, "paused")
    override fun onActivityStopped(activity: Activity) = log(activity, "stopped")
    override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")

    /**
     * All six callbacks share this; for example, a paused MainActivity logs "MainActivity paused".
     */
    private fun log(activity: Activity, event: String) {
        Log.d("ActivityLifecycle", "${activity.javaClass.simpleName} $event")
    }
}
