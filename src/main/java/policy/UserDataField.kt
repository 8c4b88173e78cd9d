package policy

/**
 * Timeout policy of a NIL request: the time allowed in milliseconds, or null for no timeout.
 */
interface UserDataField {
    fun timeoutMillis(): Int?
}
