package app.startup

/**
 * Tells whether a URL handed in by attribution data (a deferred deep link) may be opened.
 */
fun interface UrlValidator {
    operator fun invoke(url: String): Boolean
}
