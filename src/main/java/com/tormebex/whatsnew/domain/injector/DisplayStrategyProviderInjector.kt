package com.tormebex.whatsnew.domain.injector

import com.tormebex.whatsnew.repository.injector.WhatsNewRepositoryInjector
import app.text2.StringInterleaver
import whatsnew3.WhatsNewPresenterFactory

object DisplayStrategyProviderInjector {

    /**
     * Built on first access without locking, so only one thread should touch it.
     * StringInterleaver.logger must already be set, or !! throws.
     */
    val displayStrategyProvider = lazy(LazyThreadSafetyMode.NONE) {
        WhatsNewPresenterFactory(
            whatsNewRepository = WhatsNewRepositoryInjector.whatsNewRepository,
            appLogger = StringInterleaver.logger!!
        )
    }

}
