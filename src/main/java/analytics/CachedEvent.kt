package analytics

import app.analytics4.AnalyticsEvent

/**
 * An analytics event with the attributes added to its builder, in the order they were added.
 */
class CachedEvent(builder: CachedEventBuilder) {

    val analyticsEvent: AnalyticsEvent = builder.stringTrackable
    val attributes: LinkedHashMap<String, Any>? = builder.attributes
    val event: AnalyticsEvent get() = analyticsEvent
    val map: LinkedHashMap<String, Any> get() = attributes ?: LinkedHashMap()

    class CachedEventBuilder(val stringTrackable: AnalyticsEvent) {
        val attributes = LinkedHashMap<String, Any>()

        /** Sets the attribute named key; a later value for the same key replaces the earlier one. */
        fun add(value: Any, key: String) {
            attributes[key] = value
        }

        /** Adds every entry of map; a null map adds nothing. */
        fun setMap(map: Map<String, Any>?) {
            map?.let { attributes.putAll(it) }
        }

        fun addProperties(properties: Map<String, Any>) = setMap(properties)
    }
}
