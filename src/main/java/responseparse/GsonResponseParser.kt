/*
 * Turns an OkHttp Response into an instance of the requested class using Gson. Responses with an
 * unsuccessful status throw HttpException. That exception, and any RuntimeException thrown while
 * parsing, is tracked as a REQUEST_INFO analytics event and then rethrown to the caller.
 */
package responseparse

import analytics.AnalyticsTracker
import analyticsutil.RequestAttributes
import logging.Log as Log2
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tormebex.nil.core.analytics.AnalyticsEventName
import tormebex.nil.core.exception.HttpException

internal class GsonResponseParser constructor(
    private val gson: Gson,
    private val analyticsTracker: AnalyticsTracker
) : ResponseConverter {

    override fun <T : Any> fromResponse(response: Response, classOfT: Class<T>): T {
        try {
            // isSuccessful covers codes 200 to 299. A 404 throws with the message "404".
            if (!response.isSuccessful) throw HttpException(response.code.toString(), response)
            return parseBody(response, classOfT)
        } catch (e: RuntimeException) {
            analyticsTracker.track(
                AnalyticsEventName.REQUEST_INFO.name,
                RequestAttributes.create(response, 0, e)
            )
            throw e
        }
    }

    fun <T : Any> parseBody(response: Response, classOfT: Class<T>): T {
        // A missing body is read as "{}", so Gson builds an instance with default field values
        // instead of reading an empty stream.
        val reader = (response.body ?: EMPTY_RESPONSE.toResponseBody()).charStream()
        val parsedResponse = gson.fromJson(reader, classOfT)
        // The log message uses the parsed object's toString.
        Log2.logger.log(this::class.java.simpleName, "Parsed response: $parsedResponse")
        return parsedResponse
    }

    companion object {
        //Empty json response object carries no information
        internal const val EMPTY_RESPONSE = "{}"
    }
}
