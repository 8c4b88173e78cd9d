/*
 * Forwards the customer id, start and each event to the wrapper as an EventLevelFilter built with
 * EventLevel.AFFILIATE, with one wrapper call per override.
 */
package app.events2

import app.analytics.EventLevelFilter
import app.analytics4.AnalyticsEvent
import com.tormebex.nsdk.analytics.EventLevel
import com.tormebex.nsdk.analytics.appsflyer.AppsFlyerAnalyticsWrapper
import java.util.LinkedHashMap

internal class AppsFlyerAnalytics(private val wrapper: AppsFlyerAnalyticsWrapper): EventLevelFilter(EventLevel.AFFILIATE) {
    override fun setCustomerId(customerId: String) {
        wrapper.onError(customerId)
    }

    override fun start() {
        wrapper.onClose()
    }

    override fun process(stringTrackable: AnalyticsEvent, map: LinkedHashMap<String, Any>?) {
        wrapper.onEvent(stringTrackable, map)
    }
}
