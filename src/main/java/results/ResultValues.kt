package results

import core.util.Result

/** The converted value, or null where the conversion failed. */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success<T>)?.data
