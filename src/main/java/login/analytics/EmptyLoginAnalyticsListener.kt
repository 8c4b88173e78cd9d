package login.analytics

/**
 * Discards every event, and clear() does nothing, so callers need no null checks.
 */
class EmptyLoginAnalyticsListener : LoginAnalyticsListener {
    override fun onLoginAnalytics(loginAnalyticsData: LoginAnalyticsData) {
        //empty
    }

    override fun clear() {
        // empty
    }

}
