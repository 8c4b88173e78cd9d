package auth.logout

/**
 * Discards every event passed to trackLogout, so nothing is recorded or forwarded.
 */
class NoOpLogoutAnalyticsListener : LogoutAnalytics {
    override fun trackLogout(analyticsData: LogoutAnalyticsData) {
        // No operation
    }
}
