/*
 * Writes reported errors to the Android error log. Each entry point builds an ErrorInfo and passes
 * it to reportHandled, which formats a line such as "message: x, attributes: a=1, b=2" and logs it
 * under the error's tag with its throwable.
 */
package logging

import android.util.Log

import error.ErrorInfo
import error.ErrorReporter

class ErrorLogger : ErrorReporter {

    override fun reportHandled(handledError: ErrorInfo) {
        val stringBuilder = StringBuilder("")
        val attributes = handledError.attributes

        val attributesString: String = when {
            // The empty case is handled separately because deleting the last two characters of an
            // empty builder would throw.
            attributes.isEmpty() -> stringBuilder.toString()
            else -> {
                attributes.keys
                    .forEach {
                        stringBuilder.append(it + "=" + attributes[it] + ", ")
                    }
                // Drop the trailing ", " separator
                val attrStr =
                    stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)
                        .append("")
                attrStr.toString()
            }
        }

        val message = "message: " + handledError.message + ", attributes: " + attributesString

        Log.e(handledError.tag, message, handledError.throwable)
    }

    override fun reportThrowable(throwable: Throwable) {
        // Sends an empty message and leaves the tag to ErrorInfo's default.
        reportMessage("", throwable)
    }

    override fun reportMessage(message: String?, throwable: Throwable) {
        reportHandled(ErrorInfo(throwable = throwable, message = message))
    }

    override fun reportException(tag: String?, message: String?, throwable: Exception) {
        reportHandled(ErrorInfo(throwable = throwable, tag = tag, message = message))
    }
}
