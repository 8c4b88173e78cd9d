package lifecycle

import android.app.Activity

/**
 * Told each time the app comes to the foreground, with the activity that brought it there.
 * [coldStart] is true for the first foregrounding after the process started.
 */
interface ActivityListener {
    fun onAppForegrounded(activity: Activity?, coldStart: Boolean)
}
