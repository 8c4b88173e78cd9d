package tormebex.nil.core.flowCallsDispatcher.model

/**
 * Priority of a NIL request on the shared task pool; a higher level runs first.
 */
enum class RequestPriority(private val level: Int) {
    NORMAL(0);

    fun level(): Int = level
}
