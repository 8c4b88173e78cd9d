/*
 * Gson-mapped section pairing a base URL string with a nested FlapiEndpoints object.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class Flapi(
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("flapiEndpoints") val flapiEndpoints: FlapiEndpoints
) {
    class Builder {
        var baseUrl: String = ""
        /**
         * The default endpoints come from a new FlapiEndpoints.Builder, so tncEndpoint starts
         * empty.
         */
        var flapiEndpoints: FlapiEndpoints = FlapiEndpoints(FlapiEndpoints.Builder().tncEndpoint)
    }
}
