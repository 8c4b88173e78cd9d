package url.resolve

/**
 * Turns a navigation URL (possibly relative) into the URL to open.
 */
interface UrlResolver {
    fun resolve(url: String): String
}
