package matcher

/**
 * Tells whether a candidate matches a pattern (a deep-link or intercept rule against a URI).
 */
interface Matcher<C, P> {
    fun matches(candidate: C, pattern: P): Boolean
}
