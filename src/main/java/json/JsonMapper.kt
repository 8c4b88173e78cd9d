/*
 * Wraps a Gson instance as the app's ObjectMapper, turning Gson parse failures into the mapper's
 * own exceptions; each method is a single Gson call inside a try.
 */
package json

import app.mapper.ObjectMapper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.mapper.exceptions.SerializationMapperException
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * [ObjectMapper] backed by [gson]; Gson's parse failures come out as the mapper exceptions.
 */
class JsonMapper(private val gson: Gson) : ObjectMapper {

    override fun <T> deserialize(cls: Class<T>, str: String?): T = try {
        gson.fromJson(str, cls)
    } catch (e: JsonParseException) {
        // The message names only the target class; the Gson error is kept as the cause.
        throw DeserializationMapperException("Failure deserializing ${cls.simpleName}", e)
    }

    /**
     * The stream is read but not closed.
     */
    override fun <T> deserializeStream(fileInputStream: FileInputStream, cls: Class<T>): T = try {
        gson.fromJson(InputStreamReader(fileInputStream), cls)
    } catch (e: JsonParseException) {
        throw DeserializationMapperException("Failure deserializing ${cls.simpleName}", e)
    }

    override fun serialize(obj: Any?): String = try {
        gson.toJson(obj)
    } catch (e: JsonParseException) {
        // The Gson error becomes the cause; runtime exceptions outside JsonParseException pass
        // through unwrapped.
        throw SerializationMapperException(e)
    }
}
