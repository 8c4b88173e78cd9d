/*
 * Contract for reporting errors, where the two report overloads are default shortcuts that forward
 * to reportThrowable and reportMessage.
 */
package error

interface ErrorReporter {

    fun reportHandled(handledError: ErrorInfo)

    fun reportThrowable(throwable: Throwable)

    fun reportMessage(message: String?, throwable: Throwable)

    fun reportException(tag: String?, message: String?, throwable: Exception)

    fun report(exception: Throwable) = reportThrowable(exception)

    fun report(message: String?, exception: Throwable) = reportMessage(message, exception)
}
