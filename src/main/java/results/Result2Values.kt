package results

import core.util.Result2

/** The converted value, or null where the conversion failed. */
fun <T> Result2<T>.getOrNull(): T? = (this as? Result2.Success<T>)?.data
