/*
 * Turns notification settings screen actions into analytics events, with no state and no
 * deduplication, so every call sends one event. Opening and closing share one application event
 * name and differ only in the wh.screen.status attribute. The accept and deny taps are internal
 * events with no attributes.
 */
package app.analytics2

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import inbox.analytics.NotificationSettingsAnalytics

/**
 * Implementation of the [NotificationSettingsAnalytics] that tracks notification settings screen events.
 */
class NotificationSettingsTracker(
    private val eventTracker: FlowObserver,
) : NotificationSettingsAnalytics {
    /**
     * Pairs with trackScreenClosed. Both events have the same name, so reports can only tell them
     * apart by the status value.
     */
    override fun trackScreenOpened() {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(
                    stringTrackable = EventFactory.createApplicationEvent("Notification settings screen"),
                ).apply {
                    add("opened", "wh.screen.status")
                },
            ),
        )
    }

    /**
     * Internal event with an empty builder, so only the event name identifies the tap.
     */
    override fun trackAcceptTapped() {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(
                    stringTrackable = EventFactory.createInternalEvent("FTUFNotificationAcceptButtonTapped"),
                ),
            ),
        )
    }

    override fun trackScreenClosed() {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(
                    stringTrackable = EventFactory.createApplicationEvent("Notification settings screen"),
                ).apply {
                    add("closed", "wh.screen.status")
                },
            ),
        )
    }

    override fun trackDeniedTapped() {
        eventTracker.observe(
            CachedEvent(
                CachedEvent.CachedEventBuilder(
                    stringTrackable = EventFactory.createInternalEvent("FTUFNotificationDeniedButtonTapped"),
                ),
            ),
        )
    }
}
