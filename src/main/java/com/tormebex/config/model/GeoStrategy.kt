/*
 * Gson-mapped list of country strings paired with a GeoAccessType value.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class GeoStrategy(
    @SerializedName("countries") val countries: List<String>,
    @SerializedName("geoAccessType") val geoAccessType: GeoAccessType
) {
    class Builder {
        var countries: List<String> = emptyList()
        /**
         * A new Builder starts with no countries and the WHITELIST access type.
         */
        var geoAccessType: GeoAccessType = GeoAccessType.WHITELIST
    }
}
