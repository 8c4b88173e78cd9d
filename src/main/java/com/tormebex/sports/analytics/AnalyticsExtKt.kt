/*
 * Builds analytics events for a named event and hands them to a FlowObserver: one copy at the
 * APPLICATION level and one at the INTERNAL level. Each copy goes through the caller's builder
 * modifier before observe() receives it.
 */
package com.tormebex.sports.analytics

import analytics.CachedEvent
import analytics.CachedEvent.CachedEventBuilder
import analytics.StringTrackable
import com.tormebex.nsdk.analytics.EventLevel
import app.flow.FlowObserver

fun FlowObserver.trackEventForAppAndInternal(
        eventName: String,
        eventBuilderModifier: (CachedEventBuilder) -> CachedEventBuilder) =
        listOf(EventLevel.APPLICATION, EventLevel.INTERNAL)
                .map { level ->
                    val stringTrackable = StringTrackable.Builder()
                            .apply { this.eventName = eventName }
                            .apply { eventLevel = level }
                            .build()
                    CachedEvent(eventBuilderModifier(CachedEventBuilder(stringTrackable)))
                }
                .forEach { observe(it) }

/**
 * Sends the event with no extra fields, because the modifier returns its builder unchanged.
 */
fun trackReLoginAfterBackground(tracker: FlowObserver) = tracker.trackEventForAppAndInternal(
        eventName = "ReLoginAfterBackground",
        eventBuilderModifier = { it }
)
