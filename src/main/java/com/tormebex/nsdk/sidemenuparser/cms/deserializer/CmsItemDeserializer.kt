/*
 * Turns a CMS JSON object into a CmsItem made of the required type plus every field flattened into
 * a string map, type included. For example, {"type":"link","a":{"b":1}} yields type link and the
 * params type=link, a.b=1.
 */
package com.tormebex.nsdk.sidemenuparser.cms.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.tormebex.nsdk.sidemenuparser.cms.model.CmsItem
import java.lang.reflect.Type

class CmsItemDeserializer : JsonDeserializer<CmsItem> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CmsItem {
        val jsonObject = json.asJsonObject
        // A missing type fails the whole item, and a type that is not a primitive fails at
        // asString below.
        val type = jsonObject["type"] ?: throw IllegalStateException("Type not found")

        // LinkedHashMap keeps the keys in the order the JSON object lists them.
        val params = LinkedHashMap<String, String>()
        jsonObject.keySet().forEach { key -> flatten(params, key, jsonObject[key]) }
        return CmsItem(type.asString, params)
    }

    companion object {
        // Nested objects become dot-separated keys; arrays are kept as their JSON text.
        private fun flatten(params: MutableMap<String, String>, key: String, value: JsonElement) {
            // JsonNull becomes an empty string, so afterwards it reads the same as an empty value.
            when (value) {
                is JsonObject -> value.keySet().forEach { innerKey -> flatten(params, "$key.$innerKey", value[innerKey]) }
                is JsonArray -> params[key] = value.toString()
                is JsonPrimitive -> params[key] = value.asString
                is JsonNull -> params[key] = ""
                else -> throw AssertionError("Unknown JSON element: $key")
            }
        }
    }
}
