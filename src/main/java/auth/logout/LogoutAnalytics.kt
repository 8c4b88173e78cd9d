package auth.logout

/**
 * Receives the outcome of each logout for analytics.
 */
interface LogoutAnalytics {
    fun trackLogout(analyticsData: LogoutAnalyticsData)
}
