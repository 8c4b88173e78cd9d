/*
 * Describes an account user as read from JSON by Gson: identity strings, balances as floats, a
 * list of bonus balances and a nested profit-loss record. Every property has a default, so an
 * empty User can be built with no arguments.
 */
package account4

import com.google.gson.annotations.SerializedName

/**
 * marketingEnabled, enabledPayments and flags are typed as plain strings, not booleans or lists.
 */
data class User(
        @SerializedName("fullName") val fullName: String = "",
        @SerializedName("shortName") val shortName: String = "",
        @SerializedName("username") val username: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("accountNumber") val accountNumber: String = "",
        @SerializedName("totalBalance") val totalBalance: Float = 0F,
        @SerializedName("mainBalance") val mainBalance: Float = 0F,
        @SerializedName("bonusBalances") val bonusBalances: List<BonusBalanceModel> = listOf(),
        @SerializedName("currencyCode") val currencyCode: String = "",
        @SerializedName("marketingEnabled") val marketingEnabled: String = "",
        @SerializedName("lastLoginDate") val lastLoginDate: String = "",
        @SerializedName("enabledPayments") val enabledPayments: String = "",
        @SerializedName("flags") val flags: String = "",
        @SerializedName("vipLevel") val vipLevel: String = "",
        @SerializedName("profitLoss") val profitLoss: ProfitLoss = ProfitLoss()
)
