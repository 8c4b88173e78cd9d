/*
 * Schedules and cancels the logout background job through WorkManager, using the application
 * context from AppContextHolder. enqueue asks the task for a fresh work request each time, and
 * cancel notifies the task and then cancels all work tagged "logoutWorker".
 */
package logout

import androidx.work.WorkManager
import androidx.work.WorkRequest

import appcontext.AppContextHolder

import com.tormebex.pin.logout.LogoutWorkTask

class LogoutWorkScheduler(task: LogoutWorkTask) : TaskScheduler {
    private val workRequestSource: Task<WorkRequest, String> = task

    override fun enqueue() {
        val workManager = WorkManager.getInstance(AppContextHolder.context)
        val workRequest = workRequestSource.buildWorkRequest()
        workManager.enqueue(listOf(workRequest))
    }

    override fun cancel() {
        val workManager = WorkManager.getInstance(AppContextHolder.context)
        workRequestSource.cancel()
        workManager.cancelAllWorkByTag("logoutWorker")
    }
}
