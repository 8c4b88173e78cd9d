/*
 * Worker that starts a logout tracker with the origin from its input data and always reports
 * success.
 */
package com.tormebex.account.tasks

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import common.lib.account.logout.LogoutTracker

class LogoutWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // A missing or non-string value falls back to an empty origin.
        val logoutOrigin = inputData.keyValueMap["logoutOriginData"] as? String ?: ""
        LogoutTracker.track(logoutOrigin).start()
        return Result.success()
    }
}
