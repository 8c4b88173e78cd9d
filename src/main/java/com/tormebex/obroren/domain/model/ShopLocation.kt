/*
 * Describes one shop as a Gson-mapped data class. Each property is bound to a JSON key of the same
 * name, so renaming a Kotlin property leaves the serialised form unchanged.
 */
package com.tormebex.obroren.domain.model

import app.geo2.Address
import app.geo2.Coordinate
import app.geo2.OpeningHour
import com.google.gson.annotations.SerializedName

data class ShopLocation(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: Address,
    @SerializedName("coordinate")
    val coordinate: Coordinate,
    @SerializedName("openingHours")
    val openingHours: List<OpeningHour>
)
