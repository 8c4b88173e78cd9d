/*
 * Lists the login strategies config can name, each mapped from its JSON string through Gson with a
 * custom enum adapter factory.
 */
package com.tormebex.config.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.tormebex.config.gson.adapters.KnownEnumTypeAdapterFactory

@JsonAdapter(KnownEnumTypeAdapterFactory::class)
enum class LoginStrategyType {
    @SerializedName("whapi")
    WHAPI,
    @SerializedName("cas")
    CAS
}
