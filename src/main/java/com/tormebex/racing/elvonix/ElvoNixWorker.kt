package com.tormebex.racing.elvonix

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

class ElvoNixWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        private val elvoNixUpdater: ElvoNixLoader
) : CoroutineWorker(appContext, workerParams) {

    /**
     * ERROR becomes a failed result, so WorkManager does not retry this run; SUCCESS marks the
     * work done.
     */
    override suspend fun doWork(): Result =
            when (elvoNixUpdater.load(applicationContext)) {
                ElvoNixResult.SUCCESS -> Result.Success()
                ElvoNixResult.ERROR, null -> Result.Failure()
            }
}
