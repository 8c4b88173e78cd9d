package requesthandler

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import requestmodifier.RequestModifier
import tormebex.nil.core.requestHandler.extensions.await

/**
 * Sends a NIL request on the core's HTTP client after the request modifier has changed it.
 */
class RequestHandler(private val client: OkHttpClient) {

    suspend fun send(request: Request, requestModifier: RequestModifier): Response =
        client.newCall(requestModifier.modify(request)).await()
}
