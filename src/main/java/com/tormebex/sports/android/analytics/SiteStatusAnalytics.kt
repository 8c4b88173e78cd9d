/*
 * Sends internal events for site status parsing errors and for app splashes. For splashes, the
 * class remembers the last request source it reported, starting from APP_LAUNCH. A PREVIOUS source
 * reuses that remembered value, and any other source replaces it.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import app.events.EventFactory
import app.flow.FlowObserver
import sitestatus.SiteStatusEvents

class SiteStatusAnalytics(private val eventTracker: FlowObserver):
    SiteStatusEvents {
    private var requestSource: SiteStatusRequestSource = SiteStatusRequestSource.APP_LAUNCH
    override fun trackParsingError(errorMessage: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("ParsingError")).apply {
                // The error message is sent whole under "body".
                add(errorMessage, "body")
            }
        ).also {
            eventTracker.observe(it)
        }
    }

    override fun trackApplicationSplashed(siteStatusRequestSource: SiteStatusRequestSource) {
        (if (siteStatusRequestSource == SiteStatusRequestSource.PREVIOUS) {
            requestSource
        } else {
            siteStatusRequestSource
        }).apply {
            // The stored source is updated before the event is built, so the event reports the
            // chosen source.
            requestSource = this
            CachedEvent(
                CachedEvent.CachedEventBuilder(EventFactory.createInternalEvent("ApplicationSplashed")).apply {
                    add(requestSource.sourceName, "source")
                }
            ).also {
                eventTracker.observe(it)
            }
        }
    }
}
