/*
 * Turns each PIN setup and PIN login step into an application event and passes it to the injected
 * FlowObserver. Every method builds a single event with a fixed name and sets one or more
 * "wh.event" counters to "1". Some methods also add a "page|component" or "screen|message" string.
 * The methods keep no state, so they may be called in any order.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import app.flow3.PinAnalyticsEvent as ComponentRef
import pin.PinEvents

class PinAnalytics(private val eventTracker: FlowObserver): PinEvents {
    override fun trackPinSetupError() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Setup Errors")).apply {
                add("1", "wh.event.pinsetuperror")
                // The error text is fixed, so this event always reports a mismatched PIN, whatever
                // went wrong.
                add("Pin Setup|PIN_NO_MATCH", "wh.errorMessage")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinLoginInteraction(
        pageName: String,
        componentName: ComponentRef,
    ) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Login Interacted")).apply {
                // Login events set both a general login counter and a PIN-specific one, so PIN
                // logins also count toward overall login totals.
                add("1", "wh.event.logininteracted")
                add("1", "wh.event.pinlogininteracted")
                // Joins the page name and the component's value with "|"; for example, page
                // "Login" and value "submit" give "Login|submit".
                add("$pageName|${componentName.value}", "wh.formFieldInteractions")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinSetupOpened() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Setup Opened")).apply {
                add("1", "wh.event.pinsetupopened")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinLoginFailed() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Login Failed")).apply {
                add("1", "wh.event.loginfailed")
                add("1", "wh.event.pinloginfailed")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinSetupInteraction(
        pageName: String,
        componentName: ComponentRef,
    ) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Setup Interactions")).apply {
                // Setup interactions set only the PIN setup counter, unlike login interactions,
                // which set two counters.
                add("1", "wh.event.pinsetupinteractions")
                add("$pageName|${componentName.value}", "wh.formFieldInteractions")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinLoginError(errorMessage: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Login Error")).apply {
                add("1", "wh.event.loginfailure")
                add("1", "wh.event.pinloginfailure")
                // The caller's text is prefixed with "Pin Login|", so a message "Locked" is sent
                // as "Pin Login|Locked".
                add("Pin Login|$errorMessage", "wh.errorMessage")
            }
        ).also { eventTracker.observe(it) }
    }

    /**
     * Steps 1 and 2 send separately named events, so each step of setup can be counted on its own.
     */
    override fun trackPinSetupStep1Complete() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Setup (Step 1) Complete")).apply {
                add("1", "wh.event.pinsetup1complete")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinSetupStep2Complete() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Setup (Step 2) Complete")).apply {
                add("1", "wh.event.pinsetup2complete")
            }
        ).also { eventTracker.observe(it) }
    }

    override fun trackPinLoginSuccess() {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin login success")).apply {
                add("1", "wh.event.loginsuccess")
                add("1", "wh.event.pinloginsuccess")
            }
        ).also { eventTracker.observe(it) }
    }

    /**
     * Builds exactly the same event as trackPinLoginError, using the same name, counters and "Pin
     * Login|" prefix.
     */
    override fun trackPinLoginErrorMessage(message: String) {
        CachedEvent(
            CachedEvent.CachedEventBuilder(EventFactory.createApplicationEvent("Pin Login Error")).apply {
                add("1", "wh.event.loginfailure")
                add("1", "wh.event.pinloginfailure")
                add("Pin Login|$message", "wh.errorMessage")
            }
        ).also { eventTracker.observe(it) }
    }
}
