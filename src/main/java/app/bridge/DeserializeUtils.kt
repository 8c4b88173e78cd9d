package app.bridge

import android.util.Log
import app.mapper.ObjectMapper
import com.tormebex.mapper.exceptions.DeserializationMapperException
import webcomponents.WebComponent as WebComponentInfo

/**
 * Deserializes json into a WebComponent, logging under tag and returning null when the mapper
 * throws DeserializationMapperException; other exceptions propagate.
 */
fun ObjectMapper.deserializeOrNull(json: String?, tag: String): WebComponentInfo? = try {
    deserialize(WebComponentInfo::class.java, json)
} catch (e: DeserializationMapperException) {
    Log.e(tag, "Could not parse $json", e)
    null
}
