package app.peltedor.layer

import app.uri.UriBuilder
import app.uri.UriUtils

/**
 * Gives the app's URI reader and builder.
 */
object UriWrapperFactory {
    @JvmStatic
    fun uriWrapper(): UriBuilder = UriUtils()
}
