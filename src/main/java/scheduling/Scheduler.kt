package scheduling

/** Starts the periodic balance refresh. */
interface Scheduler {
    fun start()
}
