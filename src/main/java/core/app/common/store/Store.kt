package core.app.common.store

/** A kept set of values that tells whether it accepts one more. */
interface Store<T> {
    fun accepts(item: T): Boolean
}
