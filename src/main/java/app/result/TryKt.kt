package app.result

import kind.Attempt

/**
 * Passes the exception of a failed [Try] to [function] and returns its result.
 * A successful [Try] is passed on with its value unchanged.
 */
fun <A: Any> Try<A>.flatMap(function: (Throwable) -> Attempt<Any, A>): Try<A> =   when (this) {
    is Try.Failure -> function.invoke(exception) as Try<A>
    is Try.Success -> Try.Success(value)
}
