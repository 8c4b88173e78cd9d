/*
 * Forwards the analytics layer's user id and events to the shared AppsFlyer instance. initialize
 * starts tracking with the dev key, and only when a conversion callback was given does it register
 * that callback wrapped in a ConversionListener.
 */
package com.tormebex.nsdk.analytics.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import lib.core.nsdk.analytics.AnalyticsEvent
import lib.core.nsdk.analytics.appsflyer.AppsFlyerWrapper
import lib.core.nsdk.analytics.appsflyer.conversion.ConversionCallback
import lib.core.nsdk.analytics.appsflyer.conversion.ConversionListener

/**
 * An AppsFlyer based implementation of our analytics layer
 */
class AppsFlyerWrapperImpl @JvmOverloads constructor(
    private val application: Application,
    private val devKey: String,
    private val callback: ConversionCallback? = null
) : AppsFlyerWrapper {

    /**
     * Resolved once on first access, with no synchronization of that first access.
     */
    private val appsFlyer: AppsFlyerLib by lazy(LazyThreadSafetyMode.NONE) { AppsFlyerLib.getInstance() }

    override fun setCustomerUserId(userId: String) {
        this.appsFlyer.setCustomerUserId(userId)
    }

    override fun trackEvent(event: AnalyticsEvent, values: Map<String, Any>?) {
        this.appsFlyer.trackEvent(application, event.name, values)
    }

    override fun initialize() {
        this.appsFlyer.apply {
            startTracking(application, devKey)
            callback?.let { init(devKey, ConversionListener(it), this@AppsFlyerWrapperImpl.application) }
            // False lets tracking proceed without waiting for setCustomerUserId.
            waitForCustomerUserId(false)
        }
    }
}
