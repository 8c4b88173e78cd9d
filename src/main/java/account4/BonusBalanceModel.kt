package account4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so a no-argument instance has zero balances and empty ids.
 */
data class BonusBalanceModel(
        @b_2("committedBalance") val committedBalance: Float = 0F,
        @b_2("bonusBalance") val bonusBalance: Float = 0F,
        @b_2("pendingWinningsBalance") val pendingWinningsBalance: Float = 0F,
        @b_2("bonusId") val bonusId: String  = "",
        @b_2("bonusSchemeId") val bonusSchemeId: String  = "",
        @b_2("schemeType") val schemeType: String = ""
)
