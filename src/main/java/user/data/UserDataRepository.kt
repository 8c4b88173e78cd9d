/*
 * Fetches user data through a UserClient taken from the supplier on every call. Each method asks
 * for its own field list at normal priority and returns the client's Flow of UserModel unchanged.
 */
package user.data

import account4.User as UserModel
import java.util.function.Supplier
import kotlinx.coroutines.flow.Flow
import app.userdata.UserClientSupplier
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

class UserDataRepository
constructor(userClientSupplier: UserClientSupplier) :
    AccountInfoClient {

    // Kept as a Supplier so each fetch gets the client current at call time rather than one
    // captured at construction.
    private val userClientSupplier: Supplier<UserClient> = userClientSupplier

    override fun fetchBalances(): Flow<UserModel> {
        // The balance fetch limits the request to main balance, bonus balances and currency code.
        val fields = arrayOf(
            UserClient.Field.MainBalance,
            UserClient.Field.BonusBalances,
            UserClient.Field.CurrencyCode
        )
        return userClientSupplier.get().getUser(fields.asList(), null, null, RequestPriority.NORMAL)
    }

    override fun fetchAccountDetails(): Flow<UserModel> {
        // The account details field list is passed to getUser as given, in this order.
        val fields = arrayOf(
            UserClient.Field.ShortName,
            UserClient.Field.AccountNumber,
            UserClient.Field.Email,
            UserClient.Field.CurrencyCode,
            UserClient.Field.LastLoginDate,
            UserClient.Field.AccountNumber,
            UserClient.Field.ProfitLoss
        )
        return userClientSupplier.get().getUser(fields.asList(), null, null, RequestPriority.NORMAL)
    }
}
