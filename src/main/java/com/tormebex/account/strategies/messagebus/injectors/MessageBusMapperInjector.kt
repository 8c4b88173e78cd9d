/*
 * Provides one Gson-based mapper for message bus payloads. LoginErrorResponse values are parsed by
 * ErrorDeserializer rather than by Gson's reflective default.
 */
package com.tormebex.account.strategies.messagebus.injectors

import sdk.modules.account.strategy.messagebus.login.model.LoginErrorResponse
import sdk.modules.mapper.gson.GsonMapper
import com.google.gson.GsonBuilder
import com.tormebex.account.strategies.messagebus.login.parser.ErrorDeserializer

object MessageBusMapperInjector {
    /**
     * This is built on first access and then reused, and Kotlin's lazy synchronizes that first
     * build.
     */
    val messageBusJsonMapper: GsonMapper by lazy {
        getMapper(
            GsonBuilder().registerTypeAdapter(
                LoginErrorResponse::class.java,
                ErrorDeserializer()
            )
        )
    }

    private fun getMapper(gsonBuilder: GsonBuilder): GsonMapper {
        val gson = gsonBuilder
            .create()

        return GsonMapper(gson)
    }
}
