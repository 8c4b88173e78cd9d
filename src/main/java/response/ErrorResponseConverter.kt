/*
 * Retrofit converter that turns a response into a NetworkError with the HTTP status code and the
 * error body parsed by the wrapped converter. An IOException while reading or parsing is logged
 * and returned as NetworkThrowable.
 */
package response

import android.util.Log
import app.network.NetworkResult
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * Convert the body of an error response to a result object
 */
internal class ErrorResponseConverter<T : Any?, K : Any?>(
    private val converter: Converter<String, K>
) : Converter<Response<T>, NetworkResult<K>?> {

    override fun convert(value: Response<T>): NetworkResult<K>? {
        return try {
            // string() reads the whole error body at once.
            value.errorBody()?.let {
                NetworkResult.NetworkError(
                    value.raw().code,
                    converter.convert(it.string())
                )
            } ?: run {
                // Example: a 404 with no error body gives NetworkError(404, null).
                NetworkResult.NetworkError(value.raw().code, null)
            }
        } catch (e: IOException) {
            Log.e(ErrorResponseTags.tag, "Error response of type ${value::class.java} can not be parsed", e)
            NetworkResult.NetworkThrowable(e)
        }
    }
}
