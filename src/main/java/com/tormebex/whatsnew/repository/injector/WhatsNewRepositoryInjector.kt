package com.tormebex.whatsnew.repository.injector

import repository.WhatsNewRepository
import appcontext.AppContextHolder

object WhatsNewRepositoryInjector {

    /**
     * An unsynchronized lazy: AppContextHolder.whatsNewStore must be set before first access, or !!
     * throws.
     */
    val whatsNewRepository: WhatsNewRepository by lazy(LazyThreadSafetyMode.NONE) {
        WhatsNewRepository(
            bettingStore = AppContextHolder.whatsNewStore!!
        )
    }
}
