package analytics

/**
 * The account analytics (AccountAnalyticsTracker): first deposit, the account header, its entries,
 * and a deposit's amount, which UriActionHandler reports from a subsequent deposit's "value".
 */
interface AccountAnalytics {
    fun trackFtd()
    fun trackHeaderToggle(viewOpened: Boolean)
    fun trackEntryClick(entryName: String)
    fun trackDeposit(value: String)
}
