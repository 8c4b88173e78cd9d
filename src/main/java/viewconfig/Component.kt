package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only type is required; block components are built without metadata.
 */
data class Component(
    @b_2("name") val name: String? = null,
    @b_2("type") val type: String,
    @b_2("metadata") val metadata: Metadata? = null
)
