package viewconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only tapId lacks a default; flags default to false, text to null.
 */
data class Parameters(
    @b_2("title") val title: String? = null,
    @b_2("tapId") val tapId: String,
    @b_2("id") val id: String? = null,
    @b_2("external") val external: Boolean = false,
    @b_2("loginRequired") val loginRequired: Boolean = false,
    @b_2("url") val url: String? = null
)
