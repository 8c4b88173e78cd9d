/*
 * Reports the feedback prompt being launched and the user's thumbs-up or thumbs-down answer as
 * application events. Each event is built in full and then handed straight to the injected
 * FlowObserver.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory
import storage.AppStorage
import app.flow.FlowObserver

class FeedbackPromptAnalytics(private val eventTracker: FlowObserver) :
    AppStorage {

    override fun trackFeedbackThumbsDown() {
        buildFeedbackInteractionEvent(false).also { eventTracker.observe(it) }
    }

    override fun trackFeedbackLaunched() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Feedback Prompt - Launched")).apply {
                // The launch event carries only this counter, and no action field.
                add("1", "wh.event.feedbackpromptlaunched")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackFeedbackThumbsUp() {
        buildFeedbackInteractionEvent(true).also { eventTracker.observe(it) }
    }

    private companion object {

        /**
         * Shared by both answer methods, so they differ only in the action string: true gives
         * "Thumbs Up" and false gives "Thumbs Down". Both also set the interaction counter to "1".
         */
        fun buildFeedbackInteractionEvent(
            thumbsUp: Boolean,
        ) = CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Feedback Prompt - Interacted")).apply {
                add(if (thumbsUp) "Thumbs Up" else "Thumbs Down", "wh.feedbackpromptaction")
                add("1", "wh.event.feedbackpromptinteraction")
            }
        )
    }
}
