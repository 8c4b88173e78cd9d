/*
 * Gson-mapped section: an identifier plus its ordered list of components.
 */
package viewconfig

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("sectionId") val sectionId: String,
    @SerializedName("components") val components: List<Component>
)
