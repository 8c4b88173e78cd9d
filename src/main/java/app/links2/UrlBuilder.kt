/*
 * Builds a string as baseUrl + input + extension, adding no separators or encoding.
 */
package app.links2

import com.tormebex.common.util.Converter

class UrlBuilder(private val baseUrl: String, private val extension: String) : Converter<String, String> {

    override fun convert(from: String): String {
        return baseUrl + from + extension
    }
}
