/*
 * Fetches the user for an access token on the IO dispatcher and, on success, stores the user's
 * name and account id in the ticket store before returning the user. Failures never throw here;
 * they become a success result holding a default User.
 */
package com.tormebex.oauth2.networking

import com.tormebex.oauth2.networking.api.OAuthNetworkClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.auth3.User
import app.auth3.UserResult
import app.auth3.UserResult.UserSuccessResult
import auth.storage.PreferencesTicketStore

internal class OAuthUserService(
    private val oAuthClient: OAuthNetworkClient,
    private val loginRepository: PreferencesTicketStore,
    private val ioDispatcher: CoroutineDispatcher
) : ShareRepository {

    override suspend fun fetchShare(accessToken: String): UserSuccessResult {
        return withContext(ioDispatcher) {
            when (val result = oAuthClient.getUser(accessToken)) {
                is UserSuccessResult -> {
                    loginRepository.setUserKey(result.user.name)
                    loginRepository.setAccountKey(result.user.accountId)
                    // A new result wraps the same user rather than passing the client's result
                    // through.
                    UserResult.UserSuccessResult(result.user)
                }
                // A failed request yields an empty user instead of an error
                is UserResult.UserErrorResult -> UserSuccessResult(User())
            }
        }
    }
}
