/*
 * Builds a QueueCheckUseCase by hand from Retrofit networking, token storage and decoding,
 * WorkManager scheduling, request-id storage, app providers and analytics. Each createUseCase call
 * makes a new OkHttp client, Retrofit instance and service. The token and request-id repositories
 * come from lazily created singletons, so every returned use case shares the same stored state.
 * Parts are built in dependency order: network client, token data source, token decoder, worker
 * scheduler, request-id storage, and last the use case that receives them all.
 */
package com.tormebex.virtualwaitingroom.data.injector

import androidx.work.impl.WorkManagerImpl
import appcontext.AppContextHolder
import com.tormebex.sitestatus.configuration.WaitingRoomAndShortcutHolder
import com.google.gson.Gson
import com.tormebex.virtualwaitingroom.data.networking.QueueApiService
import com.tormebex.virtualwaitingroom.data.networking.VirtualWaitingRoomQueueNetworkClient
import com.tormebex.virtualwaitingroom.data.provider.QueueTokenDataSource
import com.tormebex.virtualwaitingroom.data.provider.RequestIdStorage
import com.tormebex.virtualwaitingroom.data.provider.SystemTimeProvider
import com.tormebex.virtualwaitingroom.data.usecase.QueueCheckUseCase
import com.tormebex.virtualwaitingroom.data.worker.QueueExpirationTokenWorkerScheduler
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.VwrAnalytics
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import app.config6.AppProviders
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import token.TokenDecoder
import token.PayloadDecoder

object VirtualWaitingRoomUseCaseFactory {

    /**
     * The waiting-room configuration and AppContextHolder.context are both read synchronously
     * here, so both must be ready before this is called.
     */
    fun createUseCase(): QueueCheckUseCase {
        val client = OkHttpClient.Builder()
        // The same WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration supplies this base
        // URL and is also passed to the network client and the use case.
        val retrofit = Retrofit.Builder()
            .baseUrl(WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client.build())
            .build()
        val queueApiService = retrofit.create(QueueApiService::class.java)
        // Dispatchers.IO is passed to the network client as the dispatcher it runs its work on.
        val dispatcherProvider = Dispatchers.IO

        val networkClient = VirtualWaitingRoomQueueNetworkClient(
            WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration,
            queueApiService,
            AppProviders.provider,
            dispatcherProvider
        )

        // This uses the shared cached token repository, so every use case built here reads and
        // writes the same token.
        val tokenDataSource = QueueTokenDataSource(TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY)
        val tokenDecoder = TokenDecoder(PayloadDecoder(), AppProviders.provider)
        // The decoder and this manager both go to the expiration scheduler, together with the app
        // provider and a system clock.
        val workerManager = WorkManagerImpl.getInstance(AppContextHolder.context)

        val queueWorkerTokenScheduler =
            QueueExpirationTokenWorkerScheduler(
                tokenDecoder,
                workerManager,
                AppProviders.provider,
                SystemTimeProvider()
            )

        val requestIdStor = RequestIdStorage(RequestIdRepositoryInjector.INSTANCE)

        return QueueCheckUseCase(
            networkClient,
            WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration,
            tokenDataSource,
            queueWorkerTokenScheduler,
            requestIdStor,
            AppProviders.provider,
            VwrAnalytics(ComponentHolder.defaultComponent)
        )
    }
}
