/*
 * Holds one Gson-read opening-hours span; its fields are mutable, and only endDay is nullable,
 * defaulting to null while the others default to empty.
 */
package app.geo2

import com.google.gson.annotations.SerializedName

data class OpeningHour(
    @field:SerializedName("openTime")
    var openTime: String = "",
    @field:SerializedName("closeTime")
    var closeTime: String = "",
    @field:SerializedName("startDay")
    var startDay: String = "",
    @field:SerializedName("endDay")
    var endDay: String? = null
)
