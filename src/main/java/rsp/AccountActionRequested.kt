/*
 * Gson-mapped action id and data, both empty when absent.
 */
package rsp

import com.google.gson.annotations.SerializedName

internal data class AccountActionRequested(
        @SerializedName("actionId") val actionId: String = "",
        @SerializedName("data") val data: String = "")
