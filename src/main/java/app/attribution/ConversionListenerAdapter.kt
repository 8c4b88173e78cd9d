/*
 * Forwards attribution data to a deferred deep link handler: conversion data goes on only on a
 * first launch, app-open attribution data always goes on, and failures are ignored. The wrapped
 * listener must also be a DeferredDeepLinkHandler, or the casts throw.
 */
package app.attribution

import app.conversion.ConversionListener
import app.deeplink.DeferredDeepLinkHandler
import com.appsflyer.AppsFlyerConversionListener

class ConversionListenerAdapter(private val dataListener: ConversionListener) : AppsFlyerConversionListener {

    private companion object {
        val TAG: String = ConversionListenerAdapter::class.java.simpleName
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        // A null map or a missing key counts as false. Only the text "true", in any case, gives
        // true.
        val firstLaunch = map?.get("is_first_launch")?.toString()?.toBoolean() ?: false
        dataListener as DeferredDeepLinkHandler
        if (firstLaunch && map != null) dataListener.handleDeepLink(map)
    }

    override fun onConversionDataFail(s: String?) {
        // Unused
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        dataListener as DeferredDeepLinkHandler
        dataListener.handleDeepLink(attributionData)
    }

    override fun onAttributionFailure(message: String) {
        // Unused
    }
}
