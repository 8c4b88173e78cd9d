/*
 * Two deferred deep link kinds, each carrying its lowercase type string.
 */
package com.tormebex.sports.android.analytics.conversion

enum class DeferredDeepLinkType(val type: String){
    PROMO("promo"),
    EVENT("event")
}
