package app.postcode

/**
 * Tells whether a postcode is well formed.
 */
interface PostcodeChecker {
    fun isValid(postcode: String): Boolean
}
