/*
 * Builds an application event from a name, wraps it in a cached event and passes it to the flow
 * observer.
 */
package com.tormebex.sports.android.onboarding.presenters

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import user.flow.UserFlowSource
import app.ui.view.ViewLifecycle

/**
 * Presenter that sends named events to the event tracker
 */
class UserFlowPresenter(
    private val view: ViewLifecycle,
    private val userFlowRepository: UserFlowSource,
    private val eventTracker: FlowObserver
) {

    private var tracked: Boolean = false

    /**
     * Each call sends a new event, and repeated names are not filtered here.
     */
    fun trackEvent(eventName: String) {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent(eventName))
            )
        )
    }
}
