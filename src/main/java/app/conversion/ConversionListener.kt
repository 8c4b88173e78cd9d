package app.conversion

/**
 * Receives the attribution data of an install or app open, which may carry a deferred deep link.
 */
interface ConversionListener {
    fun handleDeepLink(deepLinkData: Map<String, Any>)
}
