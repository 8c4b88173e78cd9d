/*
 * Hands out one shared ThreadScheduler, whose sleep blocks the calling thread for the given
 * milliseconds.
 */
package com.tormebex.util.injection

/** Pauses the calling thread. */
class ThreadScheduler {
    fun sleep(millis: Long) = Thread.sleep(millis)
}

object SchedulerInjector {
    private val scheduler = ThreadScheduler()

    fun threadScheduler(): ThreadScheduler = scheduler
}
