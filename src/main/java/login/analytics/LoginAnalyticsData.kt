/*
 * Bundles one login result's status, origin, auth data and optional detail for analytics
 * listeners.
 */
package login.analytics

import auth.login.AuthAnalyticsData
import com.tormebex.login.analytics.EventStatus

class LoginAnalyticsData(
    val status: EventStatus,
    val origin: String,
    val authAnalyticsData: AuthAnalyticsData,
    val detail: String?
)
