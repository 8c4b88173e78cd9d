package analytics

/**
 * Tracks what the user does on the My Account screens.
 */
interface MyAccountAnalytics {
    fun onAccountTapped(tapId: String)
    fun onConnectionIssue()
    fun onInternetStatusChanged(isNetworkAvailable: Boolean)
}
