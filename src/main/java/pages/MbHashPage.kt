/*
 * Gson model holding one hash string, which is null when the JSON omits it.
 */
package pages

import com.google.gson.annotations.SerializedName

data class MbHashPage(
    @SerializedName("hash") val hash: String? = null
)
