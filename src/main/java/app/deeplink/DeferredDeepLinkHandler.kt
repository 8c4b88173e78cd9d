/*
 * Turns conversion deep-link parameters into a stored DeferredDeepLinkData that carries a native
 * app URL. handleDeepLink reads deep_link_value to choose PROMO or EVENT. It then reads the sub
 * keys and wraps a validated URL in one of two native link patterns via buildDeepLinkUrl. The
 * result goes to the repository that DeferredDeepLinkSourceImpl later reads. Any other
 * deep_link_value stores nothing.
 */
package app.deeplink

import app.conversion.ConversionListener
import app.startup.UrlValidator
import com.tormebex.repo.StoreRepository
import com.tormebex.sports.android.analytics.conversion.DeferredDeepLinkType

class DeferredDeepLinkHandler(
    private val deferredDeepLinkRepository: StoreRepository<DeferredDeepLinkData>,
    private val urlValidator: UrlValidator
) : ConversionListener {

    private fun buildDeepLinkUrl(url: String, pattern: String): String? {
        return if (urlValidator(url)) {
            String.format(pattern, url)
        } else {
            null
        }
    }

    override fun handleDeepLink(deepLinkData: Map<String, Any>) {
        val deepLinkValue = deepLinkData[deepLinkKey]
        if (deepLinkValue?.toString() == DeferredDeepLinkType.PROMO.type) {
            val promoCode = deepLinkData[deepLinkPromoKey]?.toString().orEmpty()
            val deferredDeepLinkData: DeferredDeepLinkData
            // If deep_link_sub2 is present but fails validation, the fixed lobby URL is used
            // instead. If it is absent, deepLinkUrl is null and the else branch below uses the
            // same lobby fallback.
            val deepLinkUrl = deepLinkData[deepLinkPromoSub2Key]?.toString()?.let {
                buildDeepLinkUrl(it, sportsBasecampNativeLink) ?: buildDeepLinkUrl(basecampLobbyUrl, sportsBasecampNativeLink)
            }
            if (deepLinkUrl != null) {
                deferredDeepLinkData = DeferredDeepLinkData(DeferredDeepLinkType.PROMO, promoCode, deepLinkUrl)
            } else {
                deferredDeepLinkData = DeferredDeepLinkData(DeferredDeepLinkType.PROMO, promoCode, buildDeepLinkUrl(basecampLobbyUrl, sportsBasecampNativeLink))
            }
            deferredDeepLinkRepository.store(deferredDeepLinkData)
        } else if (deepLinkValue?.toString() == DeferredDeepLinkType.EVENT.type) {
            // For EVENT, deep_link_sub2 is the stored code and also picks the branch; both
            // branches read the URL from deep_link_sub1 because the key constants share that
            // value.
            val deepLink = deepLinkData[deepLinkEventSubKey]?.toString()
            if (deepLink != null) {
                deepLinkData[deepLinkEventKey]?.toString()?.let {
                    buildDeepLinkUrl(it, sportsAppNativeLink)
                }?.also {
                    if (it.isNotEmpty()) {
                        deferredDeepLinkRepository.store(DeferredDeepLinkData(DeferredDeepLinkType.EVENT, deepLink, it))
                    }
                }
            } else {
                // Without a sub2 value the event is stored with an empty code.
                deepLinkData[deepLinkAtomicEventKey]?.toString()?.let {
                    buildDeepLinkUrl(it, sportsAppNativeLink)
                }?.also {
                    deferredDeepLinkRepository.store(DeferredDeepLinkData(DeferredDeepLinkType.EVENT, "", it))
                }
            }
        }
    }

    /**
     * deepLinkPromoSub2Key and deepLinkEventSubKey name the same key, as do the three sub1
     * constants; the branch chosen by deep_link_value decides what each one means.
     */
    companion object {
        private const val deepLinkKey = "deep_link_value"
        private const val deepLinkPromoKey = "deep_link_sub1"
        private const val deepLinkPromoSub2Key = "deep_link_sub2"
        private const val deepLinkEventSubKey = "deep_link_sub2"
        private const val deepLinkEventKey = "deep_link_sub1"
        private const val deepLinkAtomicEventKey = "deep_link_sub1"
        private const val sportsBasecampNativeLink = "whsbkh://?action=openBasecampView&url=%s"
        private const val basecampLobbyUrl = "https://basecamp.example/native/sportsbook"
        private const val sportsAppNativeLink = "whNative://?action=openInLobby&url=%s"
    }
}
