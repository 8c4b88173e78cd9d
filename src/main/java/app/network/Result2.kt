package app.network

sealed class Result2<out T> {
    data class NetworkError<out T>(
        val httpCode: Int,
        val cause: T?
    ) : Result2<T>()

    /**
     * Typed Nothing, so through covariance it fits any Result2<T>.
     */
    data class NetworkThrowable(val throwable: Throwable) : Result2<Nothing>()
}
