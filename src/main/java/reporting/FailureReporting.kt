package reporting

import core.util.Result
import logging.Logger

/** Writes a failed conversion to the log; a success is left alone. */
fun reportFailure(result: Result<*>) {
    if (result is Result.Failure) {
        Logger.d("ConversionFailure", result.message ?: result.cause.toString())
    }
}
