package reporting

import core.util.Result2
import logging.Logger

/** Writes a failed conversion to the log; a success is left alone. */
fun reportFailure(result: Result2<*>) {
    if (result is Result2.Failure) {
        Logger.d("ConversionFailure", result.message ?: result.cause.toString())
    }
}
