/*
 * Mutable state string mapped from JSON "state", empty by default.
 */
package rsp

import com.google.gson.annotations.SerializedName

internal data class ObSessionStatus(
        @SerializedName("state") var state: String = ""
)
