package account4

import com.google.gson.annotations.SerializedName as b_2

/**
 * The defaults let User build an empty instance for its profitLoss.
 */
data class ProfitLoss(
        @b_2("netBalance") val netBalance: Float = 0F,
        @b_2("lastRefresh") val lastRefresh: String = ""
)
