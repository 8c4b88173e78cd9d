/*
 * Turns an OkHttp response into a string map for analytics: host, path, status, timing, retry
 * count, error message, and one entry per query parameter name.
 */
package analyticsutil

import okhttp3.Response

object RequestAttributes {

fun create(response: Response, retryCount: Int, error: Exception?): HashMap<String, String> {
    val request = response.request

    val startTime = response.sentRequestAtMillis
    val endTime   = response.receivedResponseAtMillis

    // A missing error or message is stored as the text "null".
    val attributes = hashMapOf(
        "requestDomain" to request.url.host,
        "requestPath" to "",
        "statusCode" to response.code.toString(),
        "duration" to (endTime - startTime).toString(),
        "retryCount" to retryCount.toString(),
        "error" to (if (error?.message != null) error.message else null).toString()
    )
    // Segments [a, b] build "/a/b/", which is trimmed to "/a/b".
    var requestPath = "/"
    request.url.pathSegments.forEach { path -> requestPath += "$path/" }

    attributes["requestPath"] = requestPath.trimEnd('/')

    val query = request.url
    // The set keeps each key once.
    val keys = query.queryParameterNames

    // The list's toString gives "[1, 2]"; dropping the brackets stores "1, 2".
    keys.forEach { key ->
        attributes["query:$key"] = query.queryParameterValues(key)
            .toString().drop(1).dropLast(1)
    }

    return attributes
}
}
