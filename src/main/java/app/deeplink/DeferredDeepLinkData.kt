/*
 * Holds one stored deferred deep link: its type, code and optional URL.
 */
package app.deeplink

import com.tormebex.sports.android.analytics.conversion.DeferredDeepLinkType

data class DeferredDeepLinkData(
    val type: DeferredDeepLinkType,
    val promoCode: String,
    val url: String?
)
