/*
 * Holds one shop's street address as Gson reads it from JSON, each key matched by its
 * SerializedName annotation.
 */
package app.geo2

import com.google.gson.annotations.SerializedName

data class Address(
    @field:SerializedName("address")
    val address: List<String>,
    @field:SerializedName("streetNo")
    val streetNo: String,
    @field:SerializedName("postCode")
    val postCode: String
) {
    // Printed under the name "Address".
    override fun toString(): String =
        "Address(address=$address, streetNo=$streetNo, postCode=$postCode)"
}
