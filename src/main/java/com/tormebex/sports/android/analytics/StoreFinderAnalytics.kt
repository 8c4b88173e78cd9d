/*
 * Reports store finder actions as internal "StoreFinder" events. Each public method forwards an
 * action name and optional detail to one private builder, and that builder passes the event to the
 * FlowObserver. The navigationApps map turns map app package names into names for reports.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import com.tormebex.obroren.analytics.ObroRenSource
import app.events.EventFactory
import app.flow.FlowObserver
import storefinder.ChosenPackageStore

class StoreFinderAnalytics(
    private val eventTracker: FlowObserver,
    private val navigationApps: Map<String, String>
    ): ChosenPackageStore {

    override fun trackMapAlert() {
        trackStoreFinderEvent("MapAlert", null)
    }

    override fun trackStoreFinderAppeared(source: ObroRenSource) {
        trackStoreFinderEvent("Appeared", source.analyticsParamName)
    }

    override fun trackPostcodeSearch(postCode: String) {
        trackStoreFinderEvent("SearchPostcode", postCode)
    }

    override fun trackMapSelected(selectedMapPackageName: String) {
        // A known package name is reported by its mapped name. An unknown one is sent as the raw
        // package name, so the map field is always filled.
        navigationApps[selectedMapPackageName]?.let { name ->
            trackStoreFinderEvent("MapSelected", name)
        } ?: run {
            trackStoreFinderEvent("MapSelected", selectedMapPackageName)
        }
    }

    override fun trackUseCurrentLocation() {
        trackStoreFinderEvent("UseCurrentLocation", null)
    }

    override fun trackLetsGo(storeId: String) {
        trackStoreFinderEvent("LetsGo", storeId)
    }

    /**
     * A null metaData leaves out the "MetaData" field entirely; the "Name" field is always set.
     */
    private fun trackStoreFinderEvent(eventName: String, metaData: String?) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("StoreFinder")).apply {
                add(eventName, "Name")
                metaData?.let {
                    add(it, "MetaData")
                }
            }
        ).also {
            eventTracker.observe(it)
        }
    }
}
