package com.tormebex.obroren.domain.model

import app.geo2.Address2 as Address
import app.geo2.Coordinate
import app.geo2.OpeningHour
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Explicit JSON keys keep the wire format fixed even if these properties are renamed.
 */
data class ShopLocation(
    @JsonField("id")
    val id: String,
    @JsonField("name")
    val name: String,
    @JsonField("address")
    val address: Address,
    @JsonField("coordinate")
    val coordinate: Coordinate,
    @JsonField("openingHours")
    val openingHours: List<OpeningHour>
)
