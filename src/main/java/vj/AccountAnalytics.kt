package vj

/**
 * The account area's analytics: what the user does with the account that the business tracks.
 */
interface AccountAnalytics {
    fun onFirstDeposit()

    fun trackHeaderToggle(viewOpened: Boolean) {}

    fun trackEntryClick(entryName: String) {}

    fun trackDeposit(value: String) {}
}
