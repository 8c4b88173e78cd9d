package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Top-level config: an id plus sections, each holding its own components.
 */
data class ViewConfig(
    @b_2("id") val id: String,
    @b_2("sections") val sections: List<Section>
)
