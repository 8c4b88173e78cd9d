/*
 * Logging contract for tagged messages and errors, plus a shared no-op implementation that ignores
 * both.
 */
package app.logging

interface CoreLogger {
    fun log(tag: String, message: String)
    fun error(message: String)

    /** Logger that discards every message. */
    object NoOpLogger : CoreLogger {
        override fun log(tag: String, message: String) {}
        override fun error(message: String) {}
    }
}
