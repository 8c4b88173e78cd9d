/*
 * Records an app shortcut use: builds an internal AppShortcut event, adds the action name with the
 * label Action, wraps it as a CachedEvent and passes it to the observer.
 */
package app.shortcut

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver

class AppShortcutTracker(private val eventTracker: FlowObserver) : AppShortcutHandler {

    override fun trackShortcut(actionName: String) {
        val internalEvent = EventFactory.createInternalEvent("AppShortcut")
        val cachableEvent = CachedEvent(CachedEvent.CachedEventBuilder(internalEvent)
            .apply { add(actionName, "Action") })
        return eventTracker.observe(cachableEvent)
    }
}
