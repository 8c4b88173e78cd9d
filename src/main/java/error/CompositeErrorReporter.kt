/*
 * Fans each error report out to a fixed list of reporters, in the order they were passed to the
 * constructor.
 */
package error

class CompositeErrorReporter(vararg reporters: ErrorReporter) : ErrorReporter {

    /**
     * Spreading the vararg builds a new array, and if no reporters were given, every call does
     * nothing.
     */
    private val reporters = arrayOf(*reporters)

    override fun reportHandled(handledError: ErrorInfo) {
        // A reporter that throws stops the ones after it from running.
        for (reporter in reporters) {
            reporter.reportHandled(handledError)
        }
    }

    override fun reportThrowable(throwable: Throwable) {
        for (reporter in reporters) {
            reporter.reportThrowable(throwable)
        }
    }

    override fun reportMessage(message: String?, throwable: Throwable) {
        for (reporter in reporters) {
            reporter.reportMessage(message, throwable)
        }
    }

    override fun reportException(tag: String?, message: String?, throwable: Exception) {
        for (reporter in reporters) {
            reporter.reportException(tag, message, throwable)
        }
    }
}
