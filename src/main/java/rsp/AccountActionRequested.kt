package rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * The defaults let the class be built with no arguments. A missing field stays an empty string.
 */
internal data class AccountActionRequested(
        @b_2("actionId") val actionId: String = "",
        @b_2("data") val data: String = "")
