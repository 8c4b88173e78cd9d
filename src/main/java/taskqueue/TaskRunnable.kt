package taskqueue

import java.util.logging.Level

/**
 * Runs Tasks using the given [TaskRunner]
 */
internal class TaskRunnable(val runner: TaskRunner) : Runnable {
    /**
     * Fetches the next [Task] available and runs it. Continues to do so until the queue becomes empty
     */
    override fun run() {
        while (true) {
            // Only nextTask() runs under the runner's lock; the task itself runs outside it. A
            // null task ends this runnable.
            val task = synchronized(runner) { runner.nextTask() } ?: return
            val queue = task.parent!!
            val logTask = TaskRunner.logger.isLoggable(Level.FINE)
            // -1 means not measured; it is only read when FINE logging was enabled at the start of
            // this task.
            var startedAt = -1L
            if (logTask) {
                startedAt = queue.runner.backend.nanoTime()
                logTask(task, queue, "starting")
            }
            try {
                // Run the task.
                TaskRunner.runTask(runner, task)
            } catch (throwable: Throwable) {
                // execute failed, so resubmit this `TaskRunnable`.
                try {
                    // A replacement runnable is submitted before rethrowing, so the remaining
                    // queued tasks still get a worker after this thread dies.
                    runner.backend.execute(this)
                } finally {
                    if (logTask) {
                        logTask(task, queue, "failed a run in " + formatDuration(queue.runner.backend.nanoTime() - startedAt))
                    }
                }
                throw throwable
            }
            if (logTask) {
                logTask(task, queue, "finished run in " + formatDuration(queue.runner.backend.nanoTime() - startedAt))
            }
        }
    }

}
