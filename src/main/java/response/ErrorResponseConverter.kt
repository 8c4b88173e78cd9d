package response

import android.util.Log
import app.network.Result2
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * Convert the body of an error response to a result object
 */
internal class ErrorResponseConverter<T : Any?, K : Any?>(
    private val converter: Converter<String, K>
) : Converter<Response<T>, Result2<K>?> {

    /**
     * Every response becomes a GenericError that carries the raw HTTP status code. The only
     * exception is an IOException, which becomes a NetworkThrowable.
     */
    override fun convert(value: Response<T>): Result2<K>? {
        return try {
            value.errorBody()?.let {
                Result2.NetworkError(
                    value.raw().code,
                    converter.convert(it.string())
                )
            } ?: run {
                // With no error body, the status code is still reported but there is no parsed
                // payload.
                Result2.NetworkError(value.raw().code, null)
            }
        } catch (e: IOException) {
            Log.e(ErrorResponseTags.tag, "Error response of type ${value::class.java} can not be parsed", e)
            Result2.NetworkThrowable(e)
        }
    }
}
