package pages

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The hash defaults to null, so a page can exist without one.
 */
data class MbHashPage(
    @JsonField("hash") val hash: String? = null
)
