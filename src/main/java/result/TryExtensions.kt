package result

import app.result.Try

/**
 * This Try when it succeeded; otherwise the Try that [recover] makes from the failure's exception.
 */
fun <A : Any> Try<A>.recoverWith(recover: (Throwable) -> Try<A>): Try<A> = when (this) {
    is Try.Success -> this
    is Try.Failure -> recover(exception)
}
