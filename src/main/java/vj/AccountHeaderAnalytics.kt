package vj

/**
 * The analytics of the account header (toolbar account widget and join/deposit button).
 */
interface AccountHeaderAnalytics {
    fun trackAccountClicked() {}

    fun trackLoginClicked() {}
}
