package connection

import com.tormebex.sports.android.analytics.applaunch.AppLaunchMethod

/**
 * Analytics data describing how the app was launched, with optional metadata.
 */
data class AppLaunchAnalyticsData(val launchMethod: AppLaunchMethod,
                                  val metaData: String?)
