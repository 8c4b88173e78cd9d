package logout

/**
 * A background task that can build the request [R] that runs it, and be cancelled.
 */
interface Task<R, T> {
    fun buildWorkRequest(): R

    fun cancel()
}
