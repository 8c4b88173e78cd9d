package pages

import jsonmapping.JsonField

/**
 * The hash defaults to null, so a page can exist without one.
 */
data class MbHashPage(
    @JsonField("hash") val hash: String? = null
)
