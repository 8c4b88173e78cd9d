/*
 * WorkManager worker that runs when the delayed request fires, logs the user out with a null first
 * argument and the PIN inactivity reason, and reports success once logout returns.
 */
package com.tormebex.pin.logout

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logout.LogoutStrategy
import auth.logout.LogoutReason

class LogoutWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val logoutStrategy: LogoutStrategy
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        logoutStrategy.logout(null, reason = LogoutReason.PinInactivityTimeout)
        return Result.success()
    }
}
