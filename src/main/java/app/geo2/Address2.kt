package app.geo2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data-class equality compares every field, including each address line in order.
 */
data class Address2(
    @field:b_2("address")
    val address: List<String>,
    @field:b_2("streetNo")
    val streetNo: String,
    @field:b_2("postCode")
    val postCode: String
) {
    // Printed under the name "Address".
    override fun toString(): String =
        "Address(address=$address, streetNo=$streetNo, postCode=$postCode)"
}
