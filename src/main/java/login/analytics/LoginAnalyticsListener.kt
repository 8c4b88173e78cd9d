package login.analytics

/**
 * Receives the outcome of each login attempt for analytics.
 */
interface LoginAnalyticsListener {
    fun trackLoginResult(loginAnalyticsData: LoginAnalyticsData)

    fun clearLoginData()
}
