package policy

/**
 * Decides whether a failed NIL request is tried again; attempt counts from zero.
 */
interface RetryPolicy {
    fun shouldRetry(attempt: Int, cause: Throwable): Boolean
}
