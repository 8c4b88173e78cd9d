package taskqueue

/** Logs a task event at FINE level, prefixed with the queue name. */
internal fun logTask(task: Task, queue: TaskQueue, message: String) {
    // The message is padded to 22 characters so task names line up.
    TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * Returns a string describing [duration], in units to make the duration easy to read.
 *
 * @param duration duration to format, in nanoseconds
 */
internal fun formatDuration(duration: Long): String = "%6s".format(when {
    // Rounds half away from zero into a 6-character field, e.g. 1_500_000 ns gives "  2 ms", and
    // 999_500 ns shows as "  1 ms" rather than 1000 µs.
    duration <= -999_500_000 -> "${(duration - 500_000_000) / 1_000_000_000} s "
    duration <= -999_500 -> "${(duration - 500_000) / 1_000_000} ms"
    duration <= 0 -> "${(duration - 500) / 1_000} \u00B5s"
    duration < 999_500 -> "${(duration + 500) / 1_000} \u00B5s"
    duration < 999_500_000 -> "${(duration + 500_000) / 1_000_000} ms"
    else -> "${(duration + 500_000_000) / 1_000_000_000} s "
})
