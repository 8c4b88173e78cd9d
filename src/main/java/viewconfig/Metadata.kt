package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only title is required; button rows set action, header rows only title.
 */
data class Metadata(
    @b_2("title") val title: String,
    @b_2("subtitle") val subtitle: String? = null,
    @b_2("imageUrl") val imageUrl: String? = null,
    @b_2("action") val action: Action? = null
)
