package core.util

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()

    /**
     * Typed as Nothing, so through out variance it fits any Result<T>.
     */
    data class Failure(val cause: Throwable, val message: String? = null) : Result<Nothing>()
}
