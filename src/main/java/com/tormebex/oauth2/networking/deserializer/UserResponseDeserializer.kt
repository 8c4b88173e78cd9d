/*
 * Turns a user JSON element into a successful user result, reading the top-level id and the
 * username and keepMeLoggedIn flag nested under attributes. Absent fields fall back instead of
 * failing: the name becomes empty, the account id stays null and the flag becomes false. Only
 * JsonParseException is turned into UserParseException; any other exception passes through
 * unchanged.
 */
package com.tormebex.oauth2.networking.deserializer

import app.auth3.User
import app.auth3.UserResult
import com.google.gson.JsonParseException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class UserResponseDeserializer : JsonDeserializer<UserResult.UserSuccessResult> {
    override fun deserialize(json: JsonElement,
                            typeOfT: Type,
                            context: JsonDeserializationContext): UserResult.UserSuccessResult {
        return try {
            val jsonObject = json.asJsonObject
            val id = jsonObject.get("id")
                    ?.asString

            // If attributes is absent, both userName and keepMeLoggedIn come out null.
            val attributes = jsonObject.get("attributes")
                    ?.asJsonObject

            val userName = attributes
                    ?.get("username")
                    ?.asString

            val keepMeLoggedIn = attributes
                    ?.get("keepMeLoggedIn")
                    ?.asBoolean

            UserResult.UserSuccessResult(
                    User(
                            name = userName.orEmpty(),
                            accountId = id,
                            keepMeLoggedIn = keepMeLoggedIn ?: false
                    )
            )
        } catch (exception: JsonParseException) {
            throw UserParseException()
        }
    }
}
