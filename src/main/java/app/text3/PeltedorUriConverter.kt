/*
 * Turns a url that carries a peltedor query parameter into an appNative deeplink. UriBuilder reads
 * the parameter, the bracketed comma list is unpacked, and its values become the g, s and play
 * query parameters in that order.
 */
package app.text3

import app.uri.UriBuilder
import com.tormebex.common.util.ValueConverter
import com.tormebex.util.model.ActionType

class PeltedorUriConverter(val uriWrapper: UriBuilder) : ValueConverter<Any, Any> {

    val nativePrefix = "appNative://${ActionType.OPEN_PELTEDOR.text}"

    /**
     * The url comes back unchanged when the peltedor parameter is missing, empty or only brackets.
     */
    override fun convert(value: Any): Any {
        // Passing any value that is not a String makes this cast throw ClassCastException.
        val url = value as String
        return uriWrapper.readQueryParameter(url, "peltedor")?.let { peltedorValue ->
            peltedorValue.takeIf { it.isNotEmpty() }?.let { parameterValue ->
                val peltedorQueryParameter = parameterValue.replace("[\\[\\]]".toRegex(), "")
                val pathList = if (peltedorQueryParameter.isEmpty()) {
                    emptyList()
                } else {
                    // Values beyond the three keys are dropped, so [a,b,c,d] keeps only a, b and
                    // c.
                    peltedorQueryParameter.split(",").take(pathSegments.size)
                }

                // Each comma-separated value is paired with the query key at the same position.
                val pathString = if (pathList.isEmpty()) {
                    ""
                } else {
                    // For peltedor=[x,y] this gives ?g=x&s=y, which is appended to nativePrefix.
                    pathList.mapIndexed { index, pathValue ->
                        "${pathSegments[index]}=${pathValue}"
                    }.joinToString("&", "?")
                }

                if (pathString.isEmpty()) {
                    url
                } else {
                    "${nativePrefix}$pathString"
                }
            }
        } ?: url
    }

    companion object {
        val pathSegments = listOf("g", "s", "play")
    }
}
