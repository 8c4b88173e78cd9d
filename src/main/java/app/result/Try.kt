package app.result

import kind.Attempt

/**
 * Result that holds either a successfully evaluated value or the exception
 * that was thrown while evaluating it.
 */
sealed class Try<out A: Any>: Attempt<Any, A> {
    data class Success<A: Any>(val value: A) : Try<A>() {
        override fun isFailure() = false
        override fun isSuccess() = true
    }

    /**
     * Failure carries only the thrown exception and no value, so isFailure and isSuccess always
     * give opposite answers.
     */
    data class Failure(val exception: Throwable) : Try<Nothing>() {
        override fun isFailure() = true
        override fun isSuccess() = false
    }

    /**
     * Indicates whether the [Try] represents a failure.
     */
    abstract fun isFailure(): Boolean

    /**
     * Indicates whether the [Try] represents a success.
     */
    abstract fun isSuccess(): Boolean
}
