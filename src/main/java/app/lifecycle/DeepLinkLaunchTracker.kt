/*
 * Reports one launch-method event per foregrounding to the analytics listener, chosen from the
 * activity type, the intent extras, the URI scheme and the cold flag. Deep-link activities are
 * classified first, then cold push launches, then plain cold or warm launches. The warm event
 * carries the backgrounded seconds as text.
 */
package app.lifecycle

import android.app.Activity
import app.uri.UriBuilder
import app.uri.UriUtils
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.analytics.applaunch.AppLaunchMethod
import connection.AppLaunchAnalyticsData as AppLaunchEvent
import connection.ConnectionListener
import lifecycle.ActivityListener
import lifecycle2.BackgroundedTimeCounter as AppBackgroundedTimeCounter
import lifecycle2.BackgroundedTimeCounter

class DeepLinkLaunchTracker(
    private val appLaunchAnalytics: ConnectionListener,
    uriWrapper: UriBuilder,
    appBackgroundedTimeCounter: AppBackgroundedTimeCounter
) : ActivityListener {
    private val uriWrapper: UriBuilder = uriWrapper
    private val backgroundedTimeCounter: BackgroundedTimeCounter = appBackgroundedTimeCounter

    override fun onAppForegrounded(activity: Activity?, cold: Boolean) {
        if (activity == null) return
        if (activity is DeepLinksHandlerActivity) {
            // A deep-link activity without a data string reports nothing.
            val uri = activity.intent.dataString ?: return

            // The widget extra takes priority over the URI scheme.
            if (activity.intent.getBooleanExtra("racingWidget", false)) {
                appLaunchAnalytics.onReady(AppLaunchEvent(AppLaunchMethod.WIDGET, uri))
            } else {
                val scheme = uriWrapper.of(uri).scheme

                // An https URI gives APP_LINK, a custom scheme gives DEEPLINK, and a URI with no
                // scheme gives UNKNOWN.
                val appLaunchMethod = when (scheme) {
                    null -> AppLaunchMethod.UNKNOWN
                    "http", "https" -> AppLaunchMethod.APP_LINK
                    else -> AppLaunchMethod.DEEPLINK
                }

                appLaunchAnalytics.onReady(AppLaunchEvent(appLaunchMethod, uri))
            }
        } else if (activity.intent.hasExtra("extra_push_app_launch") && cold) {
            appLaunchAnalytics.onReady(AppLaunchEvent(AppLaunchMethod.PUSH_NOTIFICATION, null))
        } else {
            appLaunchAnalytics.onReady(
                if (cold) AppLaunchEvent(AppLaunchMethod.COLD, null)
                else AppLaunchEvent(
                    AppLaunchMethod.WARM,
                    backgroundedTimeCounter.elapsedSeconds().toString()
                )
            )
        }
    }
}
