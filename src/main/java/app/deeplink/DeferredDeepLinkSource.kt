package app.deeplink

/**
 * Hands out the deferred deep link the app was installed or opened with, and its promo code.
 */
interface DeferredDeepLinkSource {
    fun consumeUrl(): String?

    fun dropUrl()

    fun getPromoCode(): String?
}
