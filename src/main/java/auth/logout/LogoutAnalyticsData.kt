package auth.logout

import com.tormebex.login.analytics.EventStatus

/**
 * Payload passed to LogoutAnalytics.trackLogout; logoutError is nullable and may be omitted.
 */
data class LogoutAnalyticsData(
    val logoutStatus: EventStatus,
    val logoutReason: LogoutReason,
    val logoutError: String?
)
