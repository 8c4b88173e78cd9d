/*
 * Names the analytics events, and each constant carries the string sent to the tracker.
 */
package tormebex.nil.core.analytics

internal enum class AnalyticsEventName(val value: String) {
    REQUEST_INFO("RequestInfo"),
    GENERIC_ERROR("GenericError")
}
