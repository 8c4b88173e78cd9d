package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required; parameters always carries a tapId.
 */
data class Action(
    @b_2("name") val name: String,
    @b_2("parameters") val parameters: Parameters
)
