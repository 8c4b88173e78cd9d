/*
 * Gson-mapped pair of an action name and its parameters.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("name") val name: String,
    @SerializedName("parameters") val parameters: Parameters
)
