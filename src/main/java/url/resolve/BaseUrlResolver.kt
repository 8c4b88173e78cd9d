/*
 * Appends each url to the base. When the joined string starts with "/bet/", every "https" in it
 * becomes "http"; otherwise the joined string is returned as is.
 */
package url.resolve

class BaseUrlResolver(
    private val baseUrl: String
) : UrlResolver {

    override fun resolve(url: String): String {
        val resolvedUrl = "$baseUrl$url"
        return resolvedUrl.takeIf { !resolvedUrl.startsWith("/bet/") } ?: resolvedUrl.replace("https", "http")
    }
}
