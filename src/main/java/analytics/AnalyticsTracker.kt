package analytics

/**
 * Tracks a named event with its attributes; the NIL core reports its requests through it.
 */
interface AnalyticsTracker {
    fun track(eventName: String, attributes: HashMap<String, String>)
}
