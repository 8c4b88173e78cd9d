package core.util

/**
 * Returns the data if this is a [Result.Success] or `null` if this is a [Result.Failure].
 */
val <T> Result<T>.data: T? get() = (this as? Result.Success)?.data
