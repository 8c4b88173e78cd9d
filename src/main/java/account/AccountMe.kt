/*
 * Holds nullable account profile fields, all defaulting to null, plus optional profit-loss data.
 */
package account

data class AccountMe(
    val firstName: String? = null,
    val accountNumber: String? = null,
    val email: String? = null,
    val currencyCode: String? = null,
    val lastLoginDate: String? = null,
    val profitLossData: ProfitLossData? = null
)
