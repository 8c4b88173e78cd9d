package scheduling

/** The device's wall clock, in milliseconds. */
class Clock {
    fun now(): Long = System.currentTimeMillis()
}
