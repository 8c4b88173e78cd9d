/*
 * Sends custom events to New Relic under one event type, and starts the agent with feature flags,
 * token and device id taken from NewRelicParams. An event New Relic refuses is cached in a list
 * that only coroutines in this wrapper's scope touch. Each later event triggers a pass over that
 * list, and each refusal schedules another pass after five seconds. Events that record
 * successfully are then dropped from the cache.
 */
package com.tormebex.nsdk.analytics.newrelic

import analytics.CachedEvent
import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics4.AnalyticsEvent

internal class NewRelicAnalyticsWrapper constructor(
    newRelicParam: NewRelicParams,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main
) : NewRelicReporter {

    /**
     * With SupervisorJob, one failing coroutine does not cancel the scope or the other retry
     * passes.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     * This is a plain ArrayList, kept consistent only while every coroutine runs on a
     * single-threaded dispatcher, as with the default Main.
     */
    private val cachedEvents: MutableList<CachedEvent> = ArrayList()
    private val eventType: String = newRelicParam.eventType
    private val enableFeatures: List<FeatureFlag> = newRelicParam.enableFeature
    private val disableFeatures: List<FeatureFlag> = newRelicParam.disableFeature
    private val appContext: Context = newRelicParam.appContext
    private val appToken: String = newRelicParam.appToken
    private val uuid: String = newRelicParam.uuid

    override fun recordBreadcrumb(customerId: String) {
        NewRelic.setUserId(customerId)
    }

    /**
     * Flags are applied before start, so they are set when the agent boots.
     */
    override fun flush() {
        disableFeatures.forEach { NewRelic.disableFeature(it) }
        enableFeatures.forEach { NewRelic.enableFeature(it) }

        NewRelic.withApplicationToken(appToken)
            .withDeviceID(uuid)
            .start(appContext)
    }

    override fun recordEvent(
        stringTrackable: AnalyticsEvent,
        map: LinkedHashMap<String, Any>?
    ) {
        // Every call first schedules a retry pass over cached events. Successes are collected and
        // removed after the loop, because removing during forEach would throw
        // ConcurrentModificationException.
        scope.launch {
            if (cachedEvents.isNotEmpty()) {
                val processed: MutableList<CachedEvent> = mutableListOf()
                cachedEvents.forEach { c: CachedEvent ->
                    val event: AnalyticsEvent = c.event
                    val eventParams: LinkedHashMap<String, Any> = c.map
                    if (NewRelic.recordCustomEvent(eventType, event.name, eventParams)) {
                        processed.add(element = c)
                    }
                }
                cachedEvents.removeAll(elements = processed)
            }
        }
        // The direct attempt runs synchronously, before the launched pass gets dispatched. On
        // true, nothing is cached.
        if (NewRelic.recordCustomEvent(eventType, stringTrackable.name, map)) {
            return
        }

        // Not recorded: cache the event and retry after a delay
        CachedEvent(
            CachedEvent.CachedEventBuilder(stringTrackable).apply {
                setMap(map)
            }
        ).run {
            // For example, an event refused at t=0 is added to the cache, then retried by the pass
            // at about t=5s. It is also retried by any recordEvent call made in between.
            scope.launch {
                cachedEvents.add(
                    element = this@run
                )
                delay(timeMillis = 5000L)

                scope.launch {
                    if (cachedEvents.isNotEmpty()) {
                        val processed: MutableList<CachedEvent> = mutableListOf()
                        cachedEvents.forEach { c: CachedEvent ->
                            val event: AnalyticsEvent = c.event
                            val eventParams: LinkedHashMap<String, Any> = c.map
                            if (NewRelic.recordCustomEvent(eventType, event.name, eventParams)) {
                                processed.add(element = c)
                            }
                        }
                        cachedEvents.removeAll(elements = processed)
                    }
                }
            }
        }
    }
}
