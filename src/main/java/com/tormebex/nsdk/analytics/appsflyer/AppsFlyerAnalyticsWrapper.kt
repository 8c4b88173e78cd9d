/*
 * Passes listener callbacks to the AppsFlyer SDK singleton. Customer ids become the SDK's customer
 * user id, and closing starts the SDK with the dev key. When a conversion listener was supplied,
 * closing also registers it through an adapter. Each event is logged under its name with its
 * parameter map.
 */
package com.tormebex.nsdk.analytics.appsflyer

import android.app.Application
import app.conversion.ConversionListener as AttributionListener
import com.appsflyer.AppsFlyerLib
import app.conversion.ConversionListener
import app.attribution.ConversionListenerAdapter
import app.events2.EventListener
import app.analytics4.AnalyticsEvent

internal class AppsFlyerAnalyticsWrapper(
    private val application: Application,
    listener: AttributionListener?
) : EventListener {

    private val devKey = "YOUR_APPSFLYER_DEV_KEY"
    private val listener: ConversionListener? = listener

    /**
     * The instance is fetched on first use without synchronization, so first access should come
     * from one thread.
     */
    private val appsFlyer by lazy(LazyThreadSafetyMode.NONE) {
        AppsFlyerLib.getInstance()
    }

    override fun onError(customerId: String) {
        appsFlyer.setCustomerUserId(customerId)
    }

    override fun onClose() {
        // The SDK is started first, and init runs only when a conversion listener exists.
        appsFlyer.start(application, devKey)
        listener?.apply {
            appsFlyer.init(devKey, ConversionListenerAdapter(this), application)
        }
        appsFlyer.waitForCustomerUserId(false)
    }

    override fun onEvent(
        stringTrackable: AnalyticsEvent,
        map: LinkedHashMap<String, Any>?
    ) {
        appsFlyer.logEvent(application, stringTrackable.name, map)
    }
}
