package responseparse

import okhttp3.Response

/**
 * Turns an HTTP response into the model class asked for.
 */
interface ResponseConverter {
    fun <T : Any> fromResponse(response: Response, classOfT: Class<T>): T
}
