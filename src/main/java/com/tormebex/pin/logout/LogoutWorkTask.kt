/*
 * Describes the delayed logout job: buildWorkRequest makes a one-time WorkManager request for
 * LogoutWorker that starts after delaySeconds, is tagged "logoutWorker", and carries logoutOrigin
 * as input data under "logoutOriginData".
 */
package com.tormebex.pin.logout

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.workDataOf
import logout.Task
import java.util.concurrent.TimeUnit

class LogoutWorkTask(
    val delaySeconds: Long,
    val logoutOrigin: String = "pin logout background task"
) : Task<WorkRequest, String> {

    override fun cancel() {

    }

    override fun buildWorkRequest(): WorkRequest {
        return OneTimeWorkRequestBuilder<LogoutWorker>()
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .addTag("logoutWorker")
            .setInputData(workDataOf("logoutOriginData" to logoutOrigin))
            .build()
    }
}
