/*
 * Declares the user data lookup. Callers choose the fields to fetch, optional retry and field
 * policies, and a priority, and they receive the user model as a Flow. Each Field carries the
 * exact name that is sent in the fields query parameter.
 */
package tormebex.nil.userdata.api

import account4.User as UserModel
import kotlinx.coroutines.flow.Flow
import policy.RetryPolicy
import policy.UserDataField
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority

interface UserClient {
    fun getUser(
        fields: List<Field>,
        retryPolicy: RetryPolicy?,
        field: UserDataField?,
        priority: RequestPriority
    ): Flow<UserModel>

    enum class Field(val value: String) {
        FullName("fullName"),
        ShortName("shortName"),
        Username("username"),
        Email("email"),
        AccountNumber("accountNumber"),
        TotalBalance("totalBalance"),
        MainBalance("mainBalance"),
        BonusBalances("bonusBalances"),
        CurrencyCode("currencyCode"),
        LastLoginDate("lastLoginDate"),
        ProfitLoss("profitLoss")
    }
}
