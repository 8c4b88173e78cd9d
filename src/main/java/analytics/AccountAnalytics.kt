package analytics

/** The account analytics that UriActionHandler reports a tracked action's "value" to. */
interface AccountAnalytics {
    fun trackValue(value: String)
}
