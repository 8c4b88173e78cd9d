package kind

/**
 * A value of kind [F] that holds an [A]: the common type of results such as app.result.Try.
 */
interface Attempt<out F, out A>
