package com.tormebex.whatsnew.repository.injector

import repository.WhatsNewRepository
import storage.AppContextHolder

object WhatsNewRepositoryInjector {

    /**
     * An unsynchronized lazy: AppContextHolder.store must be set before first access, or !!
     * throws.
     */
    val whatsNewRepository: WhatsNewRepository by lazy(LazyThreadSafetyMode.NONE) {
        WhatsNewRepository(
            bettingStore = AppContextHolder.store!!
        )
    }
}
