package app.network

sealed class NetworkResult<out T> {
    data class NetworkError<out T>(
        val httpCode: Int,
        val cause: T?
    ) : NetworkResult<T>()

    /**
     * Typed Nothing, so through covariance it fits any NetworkResult<T>.
     */
    data class NetworkThrowable(val throwable: Throwable) : NetworkResult<Nothing>()
}
