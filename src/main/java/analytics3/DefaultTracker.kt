package analytics3

/**
 * No-op implementation of [DiagnosticLogger].
 */
class DefaultTracker : DiagnosticLogger {
    /**
     * Events are dropped; a null eventName is accepted and ignored.
     */
    override fun onEvent(eventName: String?, userHash: String) {
        // do nothing
    }
}
