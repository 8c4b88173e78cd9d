/*
 * Reports geolocation outcomes, permission taps and geolocation screen views as analytics events,
 * each sent to the FlowObserver as soon as it is built. Three kinds of event are used: application
 * events for status and interactions, state-level events for screens shown, and internal events
 * for permission taps. The two companion helpers return builders rather than finished events, so
 * callers can attach properties before wrapping the result in CachedEvent.
 */
package com.tormebex.sports.android.analytics

import analytics.CachedEvent
import app.analytics.geolocation.GeolocationAnalytics
import app.events.EventFactory.buildEvent
import app.events.EventFactory.createApplicationEvent
import app.events.EventFactory.createInternalEvent
import app.flow.FlowObserver
import com.tormebex.nsdk.analytics.EventLevel

internal class GeolocationAnalyticsTracker(private val eventTracker: FlowObserver)
    : GeolocationAnalytics() {

    /**
     * A null country code is sent as an empty string, so banned events always carry the country
     * key.
     */
    override fun trackGeocodingBanned(countryCode: String?) {
        CachedEvent(createGeolocationEvent("Geolocationstatus").apply {
            add("banned", "wh.Geolocationstatus")
            add(countryCode.orEmpty(), "wh.Geolocationcc")
        }).also(eventTracker::observe)
    }

    override fun trackGeocodingUnknownState() {
        CachedEvent(createGeolocationEvent("Geolocationstatus").apply {
            add("unknown", "wh.Geolocationstatus")
        }).also(eventTracker::observe)
    }

    /**
     * The timeout status is sent under the same Geolocationstatus event as banned and unknown.
     * Only the status value and the extra wh.exception key holding className tell it apart.
     */
    override fun trackGeocodingTimedOut(className: String) {
        CachedEvent(createGeolocationEvent("Geolocationstatus").apply {
            add("timeout", "wh.Geolocationstatus")
            add(className, "wh.exception")
        }).also(eventTracker::observe)
    }

    /**
     * Permission taps are plain internal events with no properties. The in-app button and the two
     * system dialog answers use distinct names, so each can be counted on its own.
     */
    override fun trackGrantPermissionClick() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("FTUFLocationShareButtonTapped")))
                .also(eventTracker::observe)
    }

    /**
     * State events carry only their page name and no properties, like the other screen-view
     * methods below.
     */
    override fun trackGeolocationDisabledLocationState() {
        CachedEvent(createGeolocationStateEvent("sports:betting:engb:geolocation:location-disabled"))
                .also(eventTracker::observe)
    }

    /**
     * The flag is passed to add as a Boolean, unlike the string values used elsewhere in this
     * class.
     */
    override fun trackHighAccuracyDialog(highAccuracyEnabled: Boolean) {
        CachedEvent(createGeolocationEvent("Welcome Screen Geolocation Access").apply {
            add(highAccuracyEnabled, "wh.highaccuracyenabled")
        }).also(eventTracker::observe)
    }

    override fun trackGeolocationOpenBrowser() {
        CachedEvent(createGeolocationEvent("Geolocation Open Browser Interaction").apply {
            add("1", "wh.event.generalinteraction")
            add("Geolocation Open Browser", "wh.general interaction")
        }).also(eventTracker::observe)
    }

    override fun trackGeolocationBannedCountryState() {
        CachedEvent(createGeolocationStateEvent("sports:betting:en-gb:geolocation:banned-country"))
                .also(eventTracker::observe)
    }

    override fun trackGeolocationWelcomePageState() {
        CachedEvent(createGeolocationStateEvent("sports:betting:en-gb:welcome:geolocation"))
                .also(eventTracker::observe)
    }

    override fun trackGeolocationUnableToDetermineState() {
        CachedEvent(createGeolocationStateEvent("sports:betting:engb:geolocation:location-undetermined"))
                .also(eventTracker::observe)
    }

    override fun trackGeolocationRetry() {
        CachedEvent(createGeolocationEvent("geolocationretry").apply {
            add("1", "wh.event.geolocationretry")
        }).also(eventTracker::observe)
    }

    override fun trackGrantSystemPermissionClick() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("SYSLocationAccessAllowed")))
                .also(eventTracker::observe)
    }

    override fun trackNotGrantSystemPermissionClick() {
        CachedEvent(CachedEvent.CachedEventBuilder(createInternalEvent("SYSLocationAccessNotAllowed")))
                .also(eventTracker::observe)
    }

    companion object {
        /**
         * Wraps an application event in a builder for the status and interaction methods.
         */
        private fun createGeolocationEvent(eventName: String): CachedEvent.CachedEventBuilder {
            return CachedEvent.CachedEventBuilder(createApplicationEvent(eventName))
        }

        /**
         * Wraps an event at EventLevel.STATE in a builder; only the screen-view methods use it.
         */
        private fun createGeolocationStateEvent(eventName: String): CachedEvent.CachedEventBuilder {
            return CachedEvent.CachedEventBuilder(buildEvent(eventName, EventLevel.STATE))
        }
    }

}
