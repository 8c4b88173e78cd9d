package auth.logout

/**
 * Discards every event passed to track, so nothing is recorded or forwarded.
 */
class NoOpLogoutAnalyticsListener : LogoutAnalytics {
    override fun track(analyticsData: LogoutAnalyticsData) {
        // No operation
    }
}
