package taskqueue

/** A task to run later. */
abstract class Task(
    /** A human-friendly name. */
    val name: String,

    val daemon: Boolean = false
) {
    /**
     * Starts null; only this module can set it.
     */
    internal var parent: TaskQueue? = null

    /** The time at which the next execution of this task is to occur; starts at `-1L`. */
    @JvmField var nextRunNanos = -1L
    /** Runs one execution of this task. */
    abstract fun runOnce(): Long
    override fun toString() = name
}
