/*
 * Records radio switch-on and switch-off actions and passes shortcut actions on to the shortcut
 * handler. Both radio methods first turn the simple class name of the trigger into a component
 * label. They then build one shared "Radio Interaction" event that differs only in its On/Off
 * value, and pass it to the FlowObserver.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import com.tormebex.radio.activities.RadioPresenter
import app.events.EventFactory
import app.flow.FlowObserver
import menu.SideMenuItem
import app.tasks2.RadioNotificationController
import radio.RadioEvents
import app.shortcut.AppShortcutHandler
import app.shortcut.AppShortcutTracker

class RadioAnalytics(
    private val eventTracker: FlowObserver,
    private val appShortcutAnalytics: AppShortcutHandler
): RadioEvents {

    /**
     * The injected handler must be an AppShortcutTracker, or this cast throws ClassCastException.
     */
    override fun recordShortcutAction(actionName: String) {
        (this.appShortcutAnalytics as AppShortcutTracker).trackShortcut(actionName)
    }

    override fun trackRadioOn(
        name: String,
        sourceClassName: String,
    ) {
        buildRadioInteractionEvent(name, mapSourceClassName(sourceClassName), true)
            .also { eventTracker.observe(it) }
    }

    override fun trackRadioOff(
        name: String,
        sourceClassName: String,
    ) {
        buildRadioInteractionEvent(name, mapSourceClassName(sourceClassName), false)
            .also { eventTracker.observe(it) }
    }

    private companion object {

        /**
         * Null name or component values are sent as empty strings rather than left out. The on
         * flag chooses "On" or "Off" for the channel field.
         */
        fun buildRadioInteractionEvent(
            name: String?,
            sourceComponent: String?,
            on: Boolean,
        ) = CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Radio Interaction")).apply {
                add("1", "wh.event.radiointeraction")
                add(if (on) "On" else "Off", "wh.radiochannel")
                add(name.orEmpty(), "wh.radioplayer")
                add(sourceComponent.orEmpty(), "wh.radiocomponent")
            }
        )

        /** Maps the simple name of the class that triggered the action to its component label. */
        fun mapSourceClassName(sourceClassName: String?): String? = when {
            // Example: "RadioPresenter" maps to "player". Any unlisted name, such as
            // "HomeActivity", is passed through unchanged.
            sourceClassName == SideMenuItem::class.java.simpleName -> "navigation"
            sourceClassName == RadioPresenter::class.java.simpleName -> "player"
            sourceClassName == RadioNotificationController::class.java.simpleName -> "notification"
            else -> sourceClassName
        }
    }
}
