/*
 * Decides whether the app may carry on after checking the site status, or must show a service-down
 * screen, open the virtual waiting room or poll the queue. launchIfNeeded switches to the main
 * dispatcher, stops the queue-check worker, optionally fires the expiration-token callback,
 * fetches the status and asks isAllowed, which combines the waiting-room feature flag with the
 * token validator. Allowed statuses, and denied ones other than SERVICE_DOWN and QUEUE_ACTIVE, end
 * with exactly one onNonBlockingFlow call.
 */
package com.tormebex.sitestatus.journey

import android.content.Context
import com.tormebex.sitestatus.configuration.SiteStatusConfiguration
import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.data.model.SiteStatus
import com.tormebex.sitestatus.data.networking.SiteStatusClient
import com.tormebex.virtualwaitingroom.data.provider.AccessChecker
import com.tormebex.virtualwaitingroom.data.provider.TokenStore
import com.tormebex.virtualwaitingroom.data.worker.WorkerCallback
import com.tormebex.virtualwaitingroom.data.worker.WorkerControl
import app.dispatch2.DispatcherProvider
import kotlinx.coroutines.withContext
import app.launch.Launcher

public class NilSiteStatusJourney(
    private val context: Context,
    private val siteStatusClient: SiteStatusClient,
    private val queueCheckBackgroundWorkerScheduler: WorkerControl,
    private val virtualWaitingRoomActivityLauncher: Launcher,
    private val expirationTokenWorkerScheduler: WorkerCallback,
    private val queueRequestIdDataSource: TokenStore,
    private val serviceDownActivityLauncher: Launcher,
    private val tokenValidator: AccessChecker,
    private val siteStatusConfiguration: SiteStatusConfiguration
) : SiteStatusJourney {

    private val coroutineDispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()

    public override suspend fun launchIfNeeded(
        requestSource: SiteStatusRequestSource,
        doNotCancelScheduledWork: Boolean,
        onNonBlockingFlow: () -> Unit,
        onNavigateToVirtualRoom: () -> Unit
    ): Unit = withContext(coroutineDispatcherProvider.mainDispatcher) {
        // The queue checker stops before the status is known. Only the QUEUE_PREPARING branch
        // starts it again.
        queueCheckBackgroundWorkerScheduler.stop()

        // Passing true leaves onSuccess uncalled.
        if (doNotCancelScheduledWork.not()) {
            expirationTokenWorkerScheduler.onSuccess()
        }

        // A null status throws NullPointerException here, after the worker has already stopped,
        // and neither callback runs.
        val status = siteStatusClient.fetchSiteStatus(requestSource)!!

        // Short-circuiting skips isAllowed for SERVICE_DOWN. Example: with the waiting-room
        // feature off, isAllowed is true for every other status, so even QUEUE_ACTIVE skips this
        // block and only onNonBlockingFlow runs.
        if (status == SiteStatus.SERVICE_DOWN || (isAllowed(status = status).not())) {
            when (status) {
                SiteStatus.SERVICE_DOWN -> {
                    serviceDownActivityLauncher.launch(context = context)
                }

                SiteStatus.QUEUE_INACTIVE -> {
                    queueRequestIdDataSource.clearToken()
                }

                SiteStatus.QUEUE_ACTIVE -> {
                    // The callback runs before the waiting-room activity is launched.
                    onNavigateToVirtualRoom()
                    virtualWaitingRoomActivityLauncher.launch(context = context)
                }

                SiteStatus.QUEUE_PREPARING -> {
                    queueCheckBackgroundWorkerScheduler.start()
                }

                SiteStatus.STATUS_ERROR -> {
                    queueRequestIdDataSource.clearToken()
                }

                else -> {
                    // ignored
                }
            }

            // Example: a denied QUEUE_PREPARING starts the checker and then lets the app continue,
            // while SERVICE_DOWN and QUEUE_ACTIVE keep it blocked behind their screens.
            if ((status != SiteStatus.SERVICE_DOWN) && (status != SiteStatus.QUEUE_ACTIVE)) {
                onNonBlockingFlow()
            }

            return@withContext
        }

        onNonBlockingFlow()
    }

    // Service down never passes; otherwise the queue token is only checked when validation is enabled.
    private suspend fun isAllowed(status: SiteStatus): Boolean =
        if (status == SiteStatus.SERVICE_DOWN) false else (siteStatusConfiguration.isVirtualWaitingRoomFeatureEnabled.not() || tokenValidator.isAllowed()!!)
}
