/*
 * Lets a listener handle only events at chosen levels: track reads each cached event's level and
 * passes the event and its attributes to process only when that level is in supportedLevels.
 */
package app.analytics

import analytics.CachedEvent
import app.analytics4.AnalyticsEvent
import com.tormebex.nsdk.analytics.EventLevel

abstract class EventLevelFilter(vararg val supportedLevels: EventLevel) : AnalyticsListener {

    override fun track(event: CachedEvent) {
        val analyticsEvent = event.analyticsEvent
        val attributes = event.attributes
        val level = analyticsEvent.level
        // An empty supportedLevels list never matches, so process is never called.
        if (supportedLevels.contains(level))
            process(analyticsEvent, attributes)
    }

    abstract fun process(event: AnalyticsEvent, attributes: LinkedHashMap<String, Any>?)
}
