/*
 * Builds one site-status journey on first use by wiring a NilSiteStatusJourney to a network
 * client, two WorkManager-backed schedulers, two activity launchers, request-id storage, a
 * queue-token validator and the module configuration. Every collaborator comes from app-wide
 * holders and injectors, so AppContextHolder.context, the waiting-room configuration and
 * SiteStatusModuleConfigurator.configuration must be ready before siteStatusJourney.value is first
 * read.
 */
package com.tormebex.sitestatus.injector

import androidx.work.impl.WorkManagerImpl
import appcontext.AppContextHolder
import com.tormebex.sitestatus.configuration.WaitingRoomAndShortcutHolder
import com.tormebex.sitestatus.configuration.SiteStatusModuleConfigurator
import com.tormebex.sitestatus.journey.NilSiteStatusJourney
import com.tormebex.sitestatus.journey.SiteStatusJourney
import com.tormebex.splashstatus.presentation.ServiceDownActivity
import com.tormebex.virtualwaitingroom.data.injector.RequestIdRepositoryInjector
import com.tormebex.virtualwaitingroom.data.injector.TokenRepositoryInjector
import com.tormebex.virtualwaitingroom.data.provider.QueueTokenDataSource
import com.tormebex.virtualwaitingroom.data.provider.QueueTokenValidator
import com.tormebex.virtualwaitingroom.data.provider.RequestIdStorage
import com.tormebex.virtualwaitingroom.data.provider.SystemTimeProvider
import com.tormebex.virtualwaitingroom.data.worker.QueueCheckBackgroundWorkerScheduler
import com.tormebex.virtualwaitingroom.data.worker.QueueExpirationTokenWorkerScheduler
import com.tormebex.virtualwaitingroom.presentation.VirtualWaitingRoomActivity
import app.config6.AppProviders
import app.launch.ActivityLauncher
import app.text.SiteStatusNetworkClientFactory
import token.PayloadDecoder
import token.TokenDecoder

/**
 * Holds no state besides the lazy journey, so the object can be referenced without triggering
 * construction.
 */
public object SiteStatusJourneyInjector {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build the graph once and
     * every later read returns the same journey; if construction throws, the next read tries
     * again.
     */
    public val siteStatusJourney: Lazy<SiteStatusJourney> = lazy {
        // The expiration scheduler and the token validator each get their own TokenDecoder and
        // SystemTimeProvider, both schedulers take the WorkManager returned for the application
        // context, and all error reporting goes to AppProviders.provider.
        NilSiteStatusJourney(
            context = AppContextHolder.context,
            siteStatusClient = SiteStatusNetworkClientFactory.createClient(),
            queueCheckBackgroundWorkerScheduler = QueueCheckBackgroundWorkerScheduler(workManager = WorkManagerImpl.getInstance(AppContextHolder.context)),
            virtualWaitingRoomActivityLauncher = ActivityLauncher(
                activityClass = VirtualWaitingRoomActivity::class,
                errorReporter = AppProviders.provider
            ),
            expirationTokenWorkerScheduler = QueueExpirationTokenWorkerScheduler(
                decoder = TokenDecoder(decoder = PayloadDecoder(), buildConfigProvider = AppProviders.provider),
                workManager = WorkManagerImpl.getInstance(AppContextHolder.context),
                errorReporter = AppProviders.provider,
                currentTimeProvider = SystemTimeProvider()
            ),
            queueRequestIdDataSource = RequestIdStorage(RequestIdRepositoryInjector.INSTANCE),
            serviceDownActivityLauncher = ActivityLauncher(ServiceDownActivity::class, AppProviders.provider),
            tokenValidator = QueueTokenValidator(
                configuration = WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration,
                tokenDataSource = QueueTokenDataSource(TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY),
                decoder = TokenDecoder(decoder = PayloadDecoder(), buildConfigProvider = AppProviders.provider),
                currentTimeProvider = SystemTimeProvider(),
            ),
            siteStatusConfiguration = SiteStatusModuleConfigurator.configuration
        )
    }
}
