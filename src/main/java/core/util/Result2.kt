package core.util

sealed class Result2<out T> {
    data class Success<T>(val data: T) : Result2<T>()

    /**
     * Typed as Nothing, so through out variance it fits any Result2<T>.
     */
    data class Failure(val cause: Throwable, val message: String? = null) : Result2<Nothing>()
}
