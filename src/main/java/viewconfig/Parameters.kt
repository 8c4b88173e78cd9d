/*
 * Gson-mapped action arguments. Only tapId is required; when built in Kotlin, the other strings
 * default to null and both flags to false.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class Parameters(
    @SerializedName("title") val title: String? = null,
    @SerializedName("tapId") val tapId: String,
    @SerializedName("id") val id: String? = null,
    @SerializedName("external") val external: Boolean = false,
    @SerializedName("loginRequired") val loginRequired: Boolean = false,
    @SerializedName("url") val url: String? = null
)
