package com.tormebex.racing.elvonix

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.elvonix.ElvoNixUpdaterFactory

/**
 * Creates the racing widget's worker with its updater; other workers are left to the next
 * factory (null).
 */
class ElvoNixWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        if (workerClassName == ElvoNixWorker::class.java.name) {
            ElvoNixWorker(appContext, workerParameters, ElvoNixUpdaterFactory.createUpdater())
        } else {
            null
        }
}
