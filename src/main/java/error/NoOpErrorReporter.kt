/*
 * Implements every ErrorReporter method with an empty body, so each report is discarded.
 */
package error

class NoOpErrorReporter : ErrorReporter {

    override fun reportHandled(handledError: ErrorInfo) {
        // Do nothing
    }

    override fun reportThrowable(throwable: Throwable) {
        // Do nothing
    }

    override fun reportMessage(message: String?, throwable: Throwable) {
        // Do nothing
    }

    override fun reportException(tag: String?, message: String?, throwable: Exception) {
        // Do nothing
    }
}
