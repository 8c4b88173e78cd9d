package account4

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so a no-argument instance has zero Float balances, an empty
 * bonusBalances list and a default ProfitLoss.
 */
data class User(
        @b_2("fullName") val fullName: String = "",
        @b_2("shortName") val shortName: String = "",
        @b_2("username") val username: String = "",
        @b_2("email") val email: String = "",
        @b_2("accountNumber") val accountNumber: String = "",
        @b_2("totalBalance") val totalBalance: Float = 0F,
        @b_2("mainBalance") val mainBalance: Float = 0F,
        @b_2("bonusBalances") val bonusBalances: List<BonusBalanceModel> = listOf(),
        @b_2("currencyCode") val currencyCode: String = "",
        @b_2("marketingEnabled") val marketingEnabled: String = "",
        @b_2("lastLoginDate") val lastLoginDate: String = "",
        @b_2("enabledPayments") val enabledPayments: String = "",
        @b_2("flags") val flags: String = "",
        @b_2("vipLevel") val vipLevel: String = "",
        @b_2("profitLoss") val profitLoss: ProfitLoss = ProfitLoss()
)
