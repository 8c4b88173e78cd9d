/*
 * Handles a registration by giving the user id to every analytics provider, when there is one. It
 * then sends a "Registration" event at AFFILIATE level that carries the user hash.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import com.tormebex.nsdk.analytics.EventLevel
import app.events.EventFactory
import app.flow.FlowObserver
import app.analytics5.AnalyticsTracker as AnalyticsProvider
import analytics3.DiagnosticLogger

class RegistrationAnalytics(
    private val eventTracker: FlowObserver,
    private vararg val analyticsProviders: AnalyticsProvider
) : DiagnosticLogger {

    override fun onEvent(
        userId: String?,
        userHash: String,
    ) {
        // A null userId skips the providers, but the event is still sent. If no providers were
        // supplied, the loop does nothing.
        userId?.let {
            for (provider in analyticsProviders) {
                provider.setUserId(it)
            }
        }
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.buildEvent("Registration", EventLevel.AFFILIATE)).apply {
                // The hash, not the raw userId, is sent under "username".
                add(userHash, "username")
            }
        ).also { eventTracker.observe(it) }
    }
}
