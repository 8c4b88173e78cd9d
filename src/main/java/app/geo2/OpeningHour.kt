package app.geo2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only endDay may be null; the other fields default to empty strings.
 */
data class OpeningHour(
    @field:b_2("openTime")
    var openTime: String = "",
    @field:b_2("closeTime")
    var closeTime: String = "",
    @field:b_2("startDay")
    var startDay: String = "",
    @field:b_2("endDay")
    var endDay: String? = null
)
