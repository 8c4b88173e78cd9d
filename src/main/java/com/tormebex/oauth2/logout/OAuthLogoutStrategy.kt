/*
 * Logs the user out: unless the stored preference keeps data, it revokes both tokens and calls the
 * server logout on the IO dispatcher. It then always runs the local logout handlers and reports
 * the outcome to analytics. The RevokeResults from the network step decides the result: a success
 * event, a failure event with a composed message, or no event at all.
 */
package com.tormebex.oauth2.logout

import auth.token.AuthRepository
import com.tormebex.login.analytics.EventStatus
import com.tormebex.oauth2.networking.api.AuthApi
import com.tormebex.repo.ValueRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import auth.login.PrefSpecs
import auth.logout.LogoutAnalytics
import auth.logout.LogoutAnalyticsData
import auth.logout.LogoutReason
import app.logout.LogoutHandler
import logout.LogoutStrategy
import app.auth3.RevokeResults
import app.auth3.TokenResult

class OAuthLogoutStrategy(
    private val authRepository: AuthRepository,
    private val oAuthClient: AuthApi,
    private val oAuthLogoutContract: LogoutHandler,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val logoutAnalytics: LogoutAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : LogoutStrategy {
    override suspend fun logout(logoutContract: LogoutHandler?, reason: LogoutReason) {
        val result = withContext(ioDispatcher) {
            try {
                if (!loginPreferenceRepository.get().keepDataOnLogout) {
                    // Arguments are evaluated left to right: access revoke, then refresh revoke,
                    // then server logout. If one throws, the later calls are skipped and the catch
                    // records the exception.
                    RevokeResults(
                        oAuthClient.revoke(authRepository.getAccessToken()),
                        oAuthClient.revoke(authRepository.getRefreshToken()),
                        oAuthClient.logout()
                    )
                } else {
                    // With keepDataOnLogout set, no network call is made and the results hold only
                    // their constructor defaults.
                    RevokeResults()
                }
            } catch (e: Exception) {
                RevokeResults(externalCause = e)
            } finally {
                // Local logout runs whether or not the tokens could be revoked
                oAuthLogoutContract.logout()
                // The caller's handler runs after the injected one; a null handler means only the
                // injected one runs.
                logoutContract?.logout()
            }
        }
        // A caught exception skips the token checks and is tracked as FAIL with its message.
        result.externalCause?.let {
            logoutAnalytics.trackLogout(LogoutAnalyticsData(EventStatus.FAIL, reason, it.message))
        } ?: kotlin.run {
            val revokeAccessResponse = result.accessTokenResult
            val revokeRefreshResponse = result.refreshTokenResult
            if (revokeAccessResponse is TokenResult.TokenSuccessResult && revokeRefreshResponse is TokenResult.TokenSuccessResult) {
                logEvent(
                    status = EventStatus.SUCCESS,
                    reason = reason
                )
            } else {
                // Any other pairing, such as a result that is neither success nor error, leaves
                // through return@run and tracks no event.
                val message =
                    when {
                        // Example: failures with messages A and B give "Revoke Access Token
                        // Response: ARevoke Refresh Token Response: B", with no separator between
                        // the parts.
                        revokeAccessResponse is TokenResult.TokenErrorResult && revokeRefreshResponse is TokenResult.TokenErrorResult -> "${"Revoke Access Token Response" + ": "}${revokeAccessResponse.exception.message}${"Revoke Refresh Token Response" + ": "}${revokeRefreshResponse.exception.message}"
                        revokeAccessResponse is TokenResult.TokenErrorResult && revokeRefreshResponse is TokenResult.TokenSuccessResult -> "${"Revoke Access Token Response" + ": "}${revokeAccessResponse.exception.message}"
                        revokeAccessResponse is TokenResult.TokenSuccessResult && revokeRefreshResponse is TokenResult.TokenErrorResult -> "${"Revoke Refresh Token Response" + ": "}${revokeRefreshResponse.exception.message}"
                        else -> return@run
                    }
                logEvent(
                    reason = reason,
                    message = message
                )
            }
        }
    }

    /**
     * Status defaults to FAIL, so only the success path has to pass one.
     */
    private fun logEvent(
        status: EventStatus = EventStatus.FAIL,
        reason: LogoutReason,
        message: String? = null
    ) {
        logoutAnalytics.trackLogout(
            LogoutAnalyticsData(
                logoutStatus = status,
                logoutReason = reason,
                logoutError = message
            )
        )
    }
}
