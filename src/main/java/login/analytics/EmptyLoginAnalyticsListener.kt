package login.analytics

/**
 * Discards every event, and clearLoginData() does nothing, so callers need no null checks.
 */
class EmptyLoginAnalyticsListener : LoginAnalyticsListener {
    override fun trackLoginResult(loginAnalyticsData: LoginAnalyticsData) {
        //empty
    }

    override fun clearLoginData() {
        // empty
    }

}
