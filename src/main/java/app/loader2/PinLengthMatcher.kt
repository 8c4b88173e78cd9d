/*
 * Matches a string of exactly the given length that parses as an Int.
 */
package app.loader2

import matching.Matcher

class PinLengthMatcher(private val length: Int) : Matcher {
    override fun matches(obj: Any?): Boolean {
        // Any non-String input, including null, throws here instead of returning false.
        val pinString = obj as String

        return pinString.length == length && pinString.toIntOrNull() != null
    }
}
