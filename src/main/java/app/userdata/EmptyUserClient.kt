/*
 * UserClient that ignores its fields, retry policy, field and priority arguments and returns an
 * empty flow. Collectors therefore complete at once without receiving any user.
 */
package app.userdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import policy.RetryPolicy
import policy.UserDataField
import account4.User as UserModel
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient

internal class EmptyUserClient : UserClient {
    /**
     * Because emptyFlow completes immediately, a caller that awaits a first value, for example
     * with first(), gets a NoSuchElementException.
     */
    override fun getUser(
        fields: List<UserClient.Field>,
        retryPolicy: RetryPolicy?,
        field: UserDataField?,
        priority: RequestPriority
    ): Flow<UserModel> = emptyFlow()
}
