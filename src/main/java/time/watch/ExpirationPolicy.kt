package time.watch

/** Tells whether a time limit has passed. */
interface ExpirationPolicy {
    fun isExpired(): Boolean
}
