package lifecycle

import android.app.Activity

/**
 * Passes each foregrounding on to every listener, in array order.
 */
class ActivityListenerGroup(private val listeners: Array<ActivityListener>) : ActivityListener {

    override fun onAppForegrounded(activity: Activity?, coldStart: Boolean) {
        listeners.forEach { it.onAppForegrounded(activity, coldStart) }
    }
}
