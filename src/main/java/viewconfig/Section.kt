package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required; components are kept in list order.
 */
data class Section(
    @b_2("sectionId") val sectionId: String,
    @b_2("components") val components: List<Component>
)
