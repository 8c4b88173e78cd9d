package com.tormebex.oauth2.networking.deserializer

import app.auth3.User
import app.auth3.UserResult
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.l_2
import com.google.gson.m_2
import java.lang.reflect.Type

/**
 * Missing fields do not fail the parse: each lookup yields null and defaults fill in.
 */
internal class UserResponseDeserializer : l_2<UserResult.UserSuccessResult> {
    override fun b(json: m_2,
                            typeOfT: Type,
                            context: TreeTypeAdapter.a_2): UserResult.UserSuccessResult {
        return try {
            val jsonObject = json.e()
            val id = jsonObject.r("id")
                    ?.j()

            val attributes = jsonObject.r("attributes")
                    ?.e()

            val userName = attributes
                    ?.r("username")
                    ?.j()

            val keepMeLoggedIn = attributes
                    ?.r("keepMeLoggedIn")
                    ?.d()

            // Example: with no "attributes" object the user gets an empty name, the parsed id
            // (which may be null) and keepMeLoggedIn false.
            UserResult.UserSuccessResult(
                    User(
                            name = userName.orEmpty(),
                            id = id,
                            keepMeLoggedIn = keepMeLoggedIn ?: false
                    )
            )
        } catch (exception: JsonParseException) {
            // The original exception is dropped; exceptions other than JsonParseException are not
            // caught here.
            throw UserParseException()
        }
    }
}
