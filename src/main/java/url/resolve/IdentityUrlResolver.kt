/*
 * A UrlResolver that performs no rewriting: each url is returned exactly as given.
 */
package url.resolve

object IdentityUrlResolver : UrlResolver {

    override fun resolve(url: String): String {
        return url
    }
}
