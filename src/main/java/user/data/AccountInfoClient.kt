package user.data

import account4.User as UserModel
import kotlinx.coroutines.flow.Flow

/**
 * Reads the signed-in user's data from the NIL user-data API.
 */
interface AccountInfoClient {
    fun fetchBalances(): Flow<UserModel>

    fun fetchAccountDetails(): Flow<UserModel>
}
