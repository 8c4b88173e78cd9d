/*
 * Converts values of one class to and from JSON through the mapper. Any mapper failure is reported
 * under the serializer log tag and then rethrown unchanged.
 */
package serialization2

import app.mapper.ObjectMapper
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.mapper.exceptions.SerializationMapperException
import error.ErrorReporter
import json.JsonMapper
import java.io.FileInputStream
import java.io.InputStream

class MappedFileSerializer<T : Any> @JvmOverloads constructor(
    mapper: JsonMapper,
    private val type: Class<T>,
    private val errorReporter: ErrorReporter
) : FileSerializer<T, FileInputStream> {

    /**
     * The constructor's JsonMapper is held as its ObjectMapper supertype, and only serialize and
     * deserializeStream are used.
     */
    private val mapper: ObjectMapper = mapper

    override fun serialize(data: T): String = try {
        mapper.serialize(data)
    } catch (e: SerializationMapperException) {
        errorReporter.reportException(
            SerializerLogTag.TAG,
            "Could not serialise $data to ${type.simpleName}",
            e
        )
        // Rethrowing lets callers see the failure. Only SerializationMapperException is caught, so
        // other exceptions pass through unreported.
        throw e
    }

    override fun deserialize(input: FileInputStream): T = try {
        mapper.deserializeStream(
            input,
            type
        )
    } catch (e: DeserializationMapperException) {
        errorReporter.reportException(
            SerializerLogTag.TAG,
            "Could not deserialize stored ${type.simpleName}",
            e
        )
        throw e
    }
}
