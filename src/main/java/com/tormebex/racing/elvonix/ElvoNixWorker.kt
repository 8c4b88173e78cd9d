/*
 * Runs the next-offs load as a WorkManager coroutine job and turns the load's outcome into a
 * WorkManager result. scheduleWork enqueues a single such job with no constraints.
 */
package com.tormebex.racing.elvonix

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import appcontext.AppContextHolder

class ElvoNixWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        private val elvoNixUpdater: ElvoNixLoader
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result =
            when (elvoNixUpdater.load(applicationContext)) {
                ElvoNixResult.SUCCESS -> Result.Success()
                // A failed load becomes Failure rather than Retry, so WorkManager does not rerun
                // this request.
                ElvoNixResult.ERROR, null -> Result.Failure()
            }

    companion object {
        /** Loads the next-offs once now, so a widget just placed fills before the first period. */
        fun scheduleWork() {
            WorkManager.getInstance(AppContextHolder.context)
                .enqueue(OneTimeWorkRequestBuilder<ElvoNixWorker>().build())
        }
    }
}
