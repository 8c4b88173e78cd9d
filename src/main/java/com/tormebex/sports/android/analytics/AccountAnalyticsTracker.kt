/*
 * Turns account screen actions into analytics events and hands each one to the injected
 * FlowObserver as soon as it is built. First deposit and deposit events are built at affiliate
 * level. Header and entry interactions go through one shared helper that makes them My Account
 * Interaction application events.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory.buildEvent
import app.events.EventFactory.createApplicationEvent
import app.flow.FlowObserver
import com.tormebex.nsdk.analytics.EventLevel
import vj.AccountAnalytics

class AccountAnalyticsTracker(private val eventTracker: FlowObserver) : AccountAnalytics {

    override fun onFirstDeposit() {
        val ftdEvent = CachedEvent(CachedEvent.CachedEventBuilder(buildEvent("FTD", EventLevel.AFFILIATE)))
        eventTracker.observe(ftdEvent)
    }

    /**
     * The label is the reverse of the flag: trackHeaderToggle(true) sends
     * "MyAccount|Close|Header", and false sends "MyAccount|Open|Header".
     */
    override fun trackHeaderToggle(viewOpened: Boolean) {
        eventTracker.observe(createInteractionEvent((if (viewOpened) "Close" else "Open") + "|Header"))
    }

    override fun trackEntryClick(entryName: String) {
        eventTracker.observe(createInteractionEvent(entryName))
    }

    override fun trackDeposit(value: String) {
        CachedEvent(CachedEvent.CachedEventBuilder(buildEvent("Deposit", EventLevel.AFFILIATE)).apply {
            add(value, "amount")
        }).also(eventTracker::observe)
    }

    companion object {
        /**
         * Every interaction event carries the counter value "1" and the label with "MyAccount|" in
         * front, so trackEntryClick("Bets") sends "MyAccount|Bets".
         */
        private fun createInteractionEvent(label: String) =
            CachedEvent(CachedEvent.CachedEventBuilder(createApplicationEvent("My Account Interaction")).apply {
                add("1", "wh.event.generalinteraction")
                add("MyAccount|$label", "wh.general interaction")
            })
    }
}
