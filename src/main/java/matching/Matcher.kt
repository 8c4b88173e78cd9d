package matching

/**
 * Tells whether a single value is acceptable (a PIN of the right length, a valid URL).
 */
interface Matcher {
    fun matches(obj: Any?): Boolean
}
