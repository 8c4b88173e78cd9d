/*
 * Carries a net balance and its last-refresh text, mapped from JSON.
 */
package account4

import com.google.gson.annotations.SerializedName

data class ProfitLoss(
        @SerializedName("netBalance") val netBalance: Float = 0F,
        @SerializedName("lastRefresh") val lastRefresh: String = ""
)
