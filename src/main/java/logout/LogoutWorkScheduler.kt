package logout

import androidx.work.impl.e0_2
import androidx.work.r_2

import appcontext.AppContextHolder

import com.tormebex.pin.logout.LogoutWorkTask

/**
 * Holds the task as a Task so the scheduler can only build a request from it and cancel it.
 */
class LogoutWorkScheduler(task: LogoutWorkTask) : TaskScheduler {
    private val workRequestSource: Task<r_2, String> = task

    override fun enqueue() {
        val workManager = e0_2.e(AppContextHolder.context)
        val workRequest = workRequestSource.buildWorkRequest()
        // A fresh request is built on every enqueue and passed as a one-element list.
        workManager.c(listOf(workRequest))
    }

    override fun cancel() {
        val workManager = e0_2.e(AppContextHolder.context)
        // The task's own cancel runs before "logoutWorker" is handed to the work manager.
        workRequestSource.cancel()
        workManager.a("logoutWorker")
    }
}
