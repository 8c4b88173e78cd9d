/*
 * Looks up the local broadcast manager for the application context held by AppContextHolder on
 * each call.
 */
package broadcast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder

/** The app's local broadcast manager. */
object BroadcastHelper {
    @JvmStatic
    fun getInstance(): LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getApplicationContext())
}
