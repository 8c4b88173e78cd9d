/*
 * Analytics listener whose calls all do nothing.
 */
package app.analytics

import analytics.CachedEvent

class NoOpAnalyticsListener : AnalyticsListener {

    override fun setCustomerId(customerId: String) {

    }

    override fun reset() {

    }

    override fun track(event: CachedEvent) {

    }
}
