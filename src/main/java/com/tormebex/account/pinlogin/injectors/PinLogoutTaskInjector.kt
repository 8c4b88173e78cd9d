/*
 * Lazily builds the schedulers for the pin logout background task, each wrapping a params object
 * with the configured timeout and a task description.
 */
package com.tormebex.account.pinlogin.injectors

import android.app.Application
import app.modules.account.background.BackgroundTaskParams
import app.modules.account.background.WorkTaskParams
import app.modules.account.injection.AppConfig
import app.modules.common.context.ApplicationHolder
import app.modules.tasks.scheduling.JobTaskScheduler
import app.modules.tasks.scheduling.WorkTaskScheduler

object PinLogoutTaskInjector {

    /**
     * Built on first access under lazy's default synchronized mode, so ApplicationHolder.context
     * must already be set by then, and the timeout is read only once, so later AppConfig changes
     * are not seen.
     */
    val pinLogoutJobTaskScheduler: Lazy<JobTaskScheduler> = lazy {
        val context: Application = ApplicationHolder.context
        val timeout: Long = AppConfig.get().timeout
        val params: BackgroundTaskParams = BackgroundTaskParams(
            context,
            timeout,
            "pin logout background task"
        )

        JobTaskScheduler(context, params)
    }

    private val pinLogoutWorkTaskScheduler: Lazy<WorkTaskScheduler> = lazy {
        val timeout: Long = AppConfig.get().timeout
        val params: WorkTaskParams =
            WorkTaskParams(timeout, "pin logout background task")
        WorkTaskScheduler(params)
    }
}
