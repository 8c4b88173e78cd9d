package rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * state is a var, so it can change after the object is built.
 */
internal data class ObSessionStatus(
        @b_2("state") var state: String = ""
)
