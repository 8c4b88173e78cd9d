/*
 * Schedules a delayed action for the moment a queue token expires, and cancels it once the token
 * is no longer needed. onError reads the token's expiry and enqueues a one-time worker delayed
 * until then. onSuccess cancels that worker by tag. A fixed unique name with REPLACE means only
 * the expiry of the most recent failing token stays scheduled. When the worker fires, it runs the
 * injected token-expired action.
 */
package com.tormebex.virtualwaitingroom.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.tormebex.virtualwaitingroom.data.injector.TokenExpiredActionInjector
import com.tormebex.virtualwaitingroom.data.provider.Clock as CurrentTimeProvider
import com.tormebex.virtualwaitingroom.data.provider.SystemTimeProvider
import error.ErrorReporter
import token.TokenDecoder
import token.TokenDecoderContract
import java.util.concurrent.TimeUnit

internal class QueueExpirationTokenWorkerScheduler(
    decoder: TokenDecoder,
    workManager: WorkManagerImpl,
    private val errorReporter: ErrorReporter,
    currentTimeProvider: SystemTimeProvider,
) : WorkerCallback {

    private val decoder: TokenDecoderContract = decoder
    private val workManager: WorkManager = workManager
    private val currentTimeProvider: CurrentTimeProvider = currentTimeProvider

    companion object {
        private const val WORKER_TAG = "WhExpirationTokenWorkerTag"
        private const val WORKER_NAME = "WhExpirationTokenWorkName"
    }

    override fun onSuccess() {
        // Cancels any pending expiration worker, so the expired action does not fire after
        // success.
        workManager.cancelAllWorkByTag(WORKER_TAG)
    }

    override fun onError(token: String) {
        val expiredAt = decoder.decodeExpirationDate(token)
        // With no expiry, the failure is reported and nothing is scheduled, leaving any earlier
        // expiration worker untouched.
        if (expiredAt == null) {
            errorReporter.report("Expiration time is null", IllegalStateException())
            return
        }

        // The delay is the expiry minus the current epoch second, in seconds. For example, an
        // expiry of 1000 at now 940 gives a 60 second delay.
        val duration = expiredAt - currentTimeProvider.now().epochSecond
        val worker = OneTimeWorkRequestBuilder<ExpirationTokenWorker>()
            .setInitialDelay(duration, TimeUnit.SECONDS)
            .addTag(WORKER_TAG)
            .build()
        workManager.enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, worker)
    }

    class ExpirationTokenWorker(
        context: Context,
        workerParams: WorkerParameters,
    ) : CoroutineWorker(context, workerParams) {

        override suspend fun doWork(): Result {
            TokenExpiredActionInjector.tokenExpiredAction()
            return Result.success()
        }
    }
}
