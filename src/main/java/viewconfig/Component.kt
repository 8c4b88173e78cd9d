/*
 * Gson-mapped view element: a required type string, with optional name and metadata.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class Component(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String,
    @SerializedName("metadata") val metadata: Metadata? = null
)
