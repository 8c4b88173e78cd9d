/*
 * Reads the deferred deep link stored by DeferredDeepLinkHandler and hands out its URL and promo
 * code. getDeepLinkData returns null when the repository is empty, and it also returns null,
 * logging an error, when retrieval fails. consumeUrl returns an EVENT URL without clearing it, so
 * repeated calls give the same URL until dropUrl replaces the entry.
 */
package app.deeplink

import android.util.Log
import observable.ObservableValue
import app.result.Try
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.StoreRepository
import com.tormebex.sports.android.analytics.conversion.DeferredDeepLinkType

class DeferredDeepLinkSourceImpl(
    private val deferredDeepLinkRepository: StoreRepository<DeferredDeepLinkData>,
    private val loginStatusObservable: ObservableValue<LoginStatus>
) : DeferredDeepLinkSource {

    private fun getDeepLinkData(): DeferredDeepLinkData? {
        if (!deferredDeepLinkRepository.isEmpty()) {
            return when (val data = deferredDeepLinkRepository.retrieve()) {
                is Try.Success -> data.value
                is Try.Failure -> {
                    Log.e(TAG, "Couldn't retrieve deferred deep link data")
                    null
                }
            }
        }
        return null
    }

    // Promo links are only handed out, and then cleared, once the user is logged in.
    override fun consumeUrl(): String? = getDeepLinkData()?.let { deepLinkData ->
        when (deepLinkData.type) {
            DeferredDeepLinkType.EVENT -> {
                deepLinkData.url
            }

            DeferredDeepLinkType.PROMO -> {
                if (loginStatusObservable.get() == LoginStatus.LOGGED_IN) {
                    // Clearing removes the whole entry, promo code included, so getPromoCode
                    // returns null afterwards.
                    deferredDeepLinkRepository.clear()
                    deepLinkData.url
                } else {
                    null
                }
            }
        }
    }

    /**
     * Stores a copy with url set to null, keeping type and promo code, so getPromoCode still
     * answers after the URL is discarded.
     */
    override fun dropUrl() {
        getDeepLinkData()?.also { deepLinkData ->
            deferredDeepLinkRepository.store(deepLinkData.copy(url = null))
        }
    }

    override fun getPromoCode(): String? = getDeepLinkData()?.promoCode

    companion object {
        private val TAG = DeferredDeepLinkSourceImpl::class.java.name
    }
}
