package app.uri

import android.net.Uri

/**
 * Builds and reads URI strings: adds and reads query parameters, encodes values and rewrites
 * the "js" query.
 */
interface UriBuilder {

    fun withQueryParameter(uriString: String, parameterKey: String, value: String): String

    fun encodeValue(value: String): String

    fun normalizeJsQuery(uriString: String): String

    fun readQueryParameter(uriString: String, parameterKey: String): String?

    /** Parses the string into an Android Uri. */
    fun of(uriString: String): Uri = Uri.parse(uriString)
}
