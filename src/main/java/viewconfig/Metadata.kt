/*
 * Gson-mapped display data for a component: a required title, plus optional subtitle, image URL
 * and action.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("action") val action: Action? = null
)
