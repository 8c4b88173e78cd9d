/*
 * Adapts an INTERNAL-level event filter to the New Relic reporter. The customer id goes to
 * recordBreadcrumb, start calls flush, and each processed event goes to recordEvent. Only the
 * reporter interface is used, not the concrete wrapper type.
 */
package com.tormebex.nsdk.analytics.newrelic

import com.tormebex.nsdk.analytics.EventLevel
import app.analytics.EventLevelFilter
import app.analytics4.AnalyticsEvent

internal class NewRelicInternalAnalytics(newRelicWrapper: NewRelicAnalyticsWrapper) :
    EventLevelFilter(EventLevel.INTERNAL) {

    private val wrapper: NewRelicReporter = newRelicWrapper

    override fun setCustomerId(customerId: String) {
        wrapper.recordBreadcrumb(customerId)
    }

    override fun start() {
        wrapper.flush()
    }

    override fun process(
        stringTrackable: AnalyticsEvent,
        map: LinkedHashMap<String, Any>?
    ) {
        wrapper.recordEvent(stringTrackable, map)
    }
}
