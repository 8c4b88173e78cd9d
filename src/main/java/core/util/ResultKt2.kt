package core.util

/**
 * Returns the data if this is a [Result2.Success] or `null` if this is a [Result2.Failure].
 */
val <T> Result2<T>.data: T? get() = (this as? Result2.Success)?.data
