/*
 * Gson deserializer that builds an Envelope from a JSON object holding topic, timestamp,
 * string-valued headers and optional data.
 */
package com.tormebex.nsdk.parser.envelope

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import events.Envelope
import java.lang.reflect.Type

/**
 * The deserializer class for [Envelope] class.
 */
internal class EnvelopeJsonDeserializer : JsonDeserializer<Envelope> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Envelope {
        val jsonObject = json.asJsonObject
        // Unlike data, topic, timestamp and headers are read with no null check, so each must be
        // present, and every header value must convert to a string.
        val topic = jsonObject["topic"].asString
        val timestamp = jsonObject["timestamp"].asLong
        val headers = jsonObject["headers"]
            .asJsonObject
            .entrySet()
            .map { it.key to it.value.asString }
            .toMap()

        val jsonData = jsonObject["data"]
        // Missing or JSON null data gives null. A primitive keeps its string value, while an
        // object or array keeps its raw JSON text, so {"a":1} becomes the string {"a":1}.
        val data = if (jsonData != null && jsonData !is JsonNull) {
            when (jsonData) {
                is JsonPrimitive -> jsonData.asString
                else -> jsonData.toString()
            }
        } else {
            null
        }

        return Envelope(topic, timestamp, headers, data)
    }
}
