package analyticsutil

import okhttp3.c0_2

fun requestAttributes(response: c0_2, retryCount: Int, error: Exception?): HashMap<String, String> {
    val request = response.a

    val startTime = response.k
    val endTime   = response.l

    // A missing error or message is stored as the string "null".
    val attributes = hashMapOf(
        "requestDomain" to request.b.e,
        "requestPath" to "",
        "statusCode" to response.d.toString(),
        "duration" to (endTime - startTime).toString(),
        "retryCount" to retryCount.toString(),
        "error" to (if (error?.message != null) error.message else null).toString()
    )
    // Segments build "/a/b/" and the trailing slash is trimmed; no segments give "", not "/".
    var requestPath = "/"
    request.b.g.forEach { path -> requestPath += "$path/" }

    attributes["requestPath"] = requestPath.trimEnd('/')

    val query = request.b
    // Even indices hold keys and the next index their value; the set keeps each key once.
    val keys = (if (query.h == null) emptyList() else (0 until query.h!!.size step 2)
        .map { query.h!![it]!! }).toSet()

    keys.forEach { key ->
        attributes["query:$key"] = (if (query.h == null) emptyList() else (0 until query.h!!.size step 2)
            .filter { query.h!![it] == key }
            .map { query.h!![it + 1] })
            .toString().e().dropLast(1)
    }

    return attributes
}
