/*
 * Converts a login error JSON object into a LoginErrorResponse. A missing or null code becomes an
 * empty string. A string data field becomes Text, an object becomes Data with optional token and
 * flag, and an array, a JSON null or an absent field gives null data.
 */
package com.tormebex.account.strategies.messagebus.login.parser

import sdk.modules.account.strategy.messagebus.login.model.LoginErrorResponse
import sdk.modules.account.strategy.messagebus.login.model.LoginPayload
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class ErrorDeserializer : JsonDeserializer<LoginErrorResponse?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LoginErrorResponse? {
        if (json == null) return null

        // Gson's asJsonObject throws IllegalStateException when the top-level element is not an
        // object.
        val jsonObject = json.asJsonObject
        // For example, a numeric code 5 reads as "5", while an absent or null code reads as "".
        val code = readField(jsonObject, "code", JsonElement::getAsString) ?: ""
        val data = jsonObject.get("data")?.let {
            when (it) {
                is JsonPrimitive -> LoginPayload.Text(it.asString)
                is JsonObject -> LoginPayload.Data(
                    token = readField(it, "token", JsonElement::getAsString),
                    flag = readField(it, "flag", JsonElement::getAsString)
                )
                else -> null
            }
        }

        return LoginErrorResponse(code, data)
    }

    /**
     * Reads the value of the given [key] of the [JsonElement] to the desired type using the
     * given [getter] statement, or returns null when the key is missing or holds a JSON null.
     */
    private fun <T> readField(
        jsonElement: JsonElement,
        key: String,
        getter: (JsonElement) -> T
    ) = jsonElement.asJsonObject.run {
        // A key with a JSON null value counts as missing. Any other value goes to the getter,
        // which can still throw if it cannot convert that value, such as getAsString on a nested
        // object.
        when {
            !has(key) -> null
            get(key) is JsonNull -> null
            else -> getter(get(key))
        }
    }
}
