/*
 * Serializes a value to JSON through the given Gson type adapter and wraps the bytes as a Retrofit
 * request body labelled application/json with UTF-8 charset.
 */
package converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import okio.Buffer
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JSON writer also closes the OutputStreamWriter, flushing its buffered
        // characters into the buffer; reading the buffer before this could miss the tail of the
        // JSON.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmStatic
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()

        @JvmStatic
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
