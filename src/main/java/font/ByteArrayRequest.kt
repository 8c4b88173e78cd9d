/*
 * Fetches a URL with an HTTP GET through Volley and passes the raw response bytes to a listener,
 * while failures go to the font-download error listener.
 */
package font

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

internal class ByteArrayRequest(
    url: String?,
    listener: ByteArrayListener?,
    errorListener: FontDownloadErrorListener?
) : Request<ByteArray>(Request.Method.GET, url, errorListener) {

    private val listener: Response.Listener<ByteArray>? = listener

    override fun deliverResponse(response: ByteArray) {
        listener?.onResponse(response)
    }

    /**
     * Keeps the body bytes unchanged and attaches a cache entry built from the response headers,
     * so Volley can cache the result.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray>? {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun getBodyContentType(): String {
        return "application/octet-stream"
    }
}
