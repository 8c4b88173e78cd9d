/*
 * Gson-mapped root of a view: its id and list of sections.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class ViewConfig(
    @SerializedName("id") val id: String,
    @SerializedName("sections") val sections: List<Section>
)
