package com.tormebex.whatsnew.domain.injector

import com.tormebex.whatsnew.repository.injector.WhatsNewRepositoryInjector
import logging.AppLoggerHolder
import whatsnew3.WhatsNewPresenterFactory

object DisplayStrategyProviderInjector {

    /**
     * Built on first access without locking, so only one thread should touch it.
     * AppLoggerHolder.appLogger must already be set, or !! throws.
     */
    val displayStrategyProvider by lazy(LazyThreadSafetyMode.NONE) {
        WhatsNewPresenterFactory(
            whatsNewRepository = WhatsNewRepositoryInjector.whatsNewRepository,
            appLogger = AppLoggerHolder.appLogger!!
        )
    }

}
