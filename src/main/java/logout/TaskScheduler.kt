package logout

/**
 * Schedules a background task, or cancels it.
 */
interface TaskScheduler {
    fun enqueue()

    fun cancel()
}
