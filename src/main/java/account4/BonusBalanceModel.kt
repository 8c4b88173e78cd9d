/*
 * Holds one bonus balance entry read from JSON by Gson. Every property has a default, so a key
 * missing from the JSON keeps zero or an empty string.
 */
package account4

import com.google.gson.annotations.SerializedName

data class BonusBalanceModel(
        @SerializedName("committedBalance") val committedBalance: Float = 0F,
        @SerializedName("bonusBalance") val bonusBalance: Float = 0F,
        @SerializedName("pendingWinningsBalance") val pendingWinningsBalance: Float = 0F,
        @SerializedName("bonusId") val bonusId: String  = "",
        @SerializedName("bonusSchemeId") val bonusSchemeId: String  = "",
        @SerializedName("schemeType") val schemeType: String = ""
)
