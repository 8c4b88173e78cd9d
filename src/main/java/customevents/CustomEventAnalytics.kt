package customevents

import analytics.AnalyticsTracker

/**
 * Custom events: a name and its properties. Tracked events are custom events.
 */
interface CustomEventAnalytics : AnalyticsTracker {
    fun trackCustomEvent(name: String, params: HashMap<String, String>)

    override fun track(eventName: String, attributes: HashMap<String, String>) = trackCustomEvent(eventName, attributes)
}
