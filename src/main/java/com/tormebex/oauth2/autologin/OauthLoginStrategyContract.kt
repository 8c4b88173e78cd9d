/*
 * Runs an OAuth login on the IO dispatcher. A supplied call yields tokens, then share tickets and
 * the user are fetched at the same time with the access token and combined into an
 * OAuthLoginResult. The session listener is told at start, after success with the adjusted
 * request, and on failure with a LoginError. OAuth and share failures are wrapped in
 * LoginErrorException, and an OAuthException on an automatic or cancelled login also logs the user
 * out.
 */
package com.tormebex.oauth2.autologin

import authevents.CompositeAuthListener
import authevents.SessionListener
import com.tormebex.login.analytics.AuthReason
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.oauth2.networking.OAuthShareService
import com.tormebex.oauth2.networking.OAuthUserService
import com.tormebex.oauth2.networking.ShareException
import com.tormebex.oauth2.networking.ShareRepository
import com.tormebex.oauth2.networking.ShareService
import com.tormebex.oauth2.networking.appauth.OAuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import auth.login.AuthAnalyticsData
import auth.login.AuthRequest
import auth.login.LoginError
import auth.login.LoginPreference
import auth.login.LoginResult
import auth.login.LoginType
import auth.login.NavigationOptions
import auth.login.UserDetails
import auth.login.UserResult as UserSession
import auth.logout.LogoutReason
import logout.LogoutStrategy
import app.auth3.AuthTokenResponse
import app.auth3.UserResult
import oauth.model.OAuthLoginResult
import oauth.model.OauthDetails

internal class OauthLoginStrategyContract(
    private val loginType: LoginType,
    shareService: OAuthShareService,
    private val logoutStrategy: LogoutStrategy,
    loginContract: CompositeAuthListener,
    userService: OAuthUserService,
    ioDispatcher: CoroutineDispatcher
) : LoginContract {

    /**
     * Constructor arguments are narrowed to the interfaces this class calls through.
     */
    private val shareService: ShareService = shareService
    private val loginContract: SessionListener = loginContract
    private val userService: ShareRepository = userService
    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun login(
        authRequest: AuthRequest,
        authServiceCall: suspend () -> AuthTokenResponse
    ): LoginResult =
        withContext(ioDispatcher) {
            try {
                loginContract.onStart(authRequest)

                // The token call runs inside the try, so its failures are reported through
                // onFinish and rethrown like the later ones.
                val tokenResponse = authServiceCall()
                val oauthDetails =
                    OauthDetails(tokenResponse.accessToken, tokenResponse.refreshToken)

                // The child scope makes both fetches finish or fail together: if one throws, the
                // other is cancelled and the exception reaches the catch below.
                coroutineScope {
                    val shareDeferred = async {
                        shareService.createShare(tokenResponse.accessToken)
                    }
                    // A user result that is not UserSuccessResult fails the cast, which lands in
                    // the else branch and is rethrown unchanged.
                    val userDeferred = async {
                        (userService.fetchShare(tokenResponse.accessToken) as UserResult.UserSuccessResult).user
                    }

                    val tgtCas = shareDeferred.await()
                    val user = userDeferred.await()

                    val userDetails = UserDetails(
                        tgt = tgtCas.tgt,
                        castgc = tgtCas.casTgc,
                        username = user.name
                    )
                    val userSession = UserSession(userDetails)
                    val result = OAuthLoginResult(userSession, oauthDetails)

                    var markAsAutomaticLogin = authRequest
                    // Only manual logins are adjusted, and only when the request data is not
                    // NavigationOptions with keepLoggedIn set. For example, a manual login with
                    // keepLoggedIn false and a user flag of true switches to AUTOMATIC_SPECS.
                    if (loginType is LoginType.Manual &&
                        !(authRequest.data is NavigationOptions &&
                                (authRequest.data as NavigationOptions).keepLoggedIn)
                    ) {
                        if (user.keepMeLoggedIn) {
                            markAsAutomaticLogin = authRequest.copy(
                                prefSpecs = LoginPreference.AUTOMATIC_SPECS
                            )
                        } else if (authRequest.prefSpecs != LoginPreference.DEFAULT_SPECS) {
                            // Specs are reset to DEFAULT_SPECS only when they differ, so a request
                            // that already uses the defaults is kept as is.
                            markAsAutomaticLogin = authRequest.copy(
                                prefSpecs = LoginPreference.DEFAULT_SPECS
                            )
                        }
                    }

                    loginContract.onError(markAsAutomaticLogin.withLoginReason(), result)
                    return@coroutineScope result
                }
            } catch (throwable: Throwable) {
                val exception = when (throwable) {
                    is OAuthException -> {
                        // Logout is limited to automatic and cancelled logins, so a manual OAuth
                        // failure leaves the session alone.
                        if (loginType is LoginType.Automatic ||
                            loginType == LoginType.Cancelled) {
                            logoutStrategy.logout(
                                null,
                                LogoutReason.CustomLogoutReason(
                                    "OAuthException happened: ${throwable.message}"
                                )
                            )
                        }
                        LoginErrorException(
                            throwable.message,
                            throwable,
                            throwable.cause
                        )
                    }

                    is ShareException -> LoginErrorException(
                        throwable.message,
                        throwable
                    )

                    else -> throwable
                }

                // The failure is reported with the original request rather than the adjusted one,
                // and with the raw throwable rather than the wrapped exception.
                loginContract.onFinish(
                    authRequest.withLoginReason(),
                    LoginError(throwable = throwable)
                )

                throw exception
            }
        }

    /**
     * Replaces the analytics data with the specs' method name (an empty string when it is null),
     * an OAuth source tag and the existing jurisdiction. The reason is REGISTRATION for Cancelled
     * logins and LOGIN for every other type.
     */
    private fun AuthRequest.withLoginReason() =
        this.copy(
            analyticsData = AuthAnalyticsData(
                prefSpecs.methodName ?: "",
                if (loginType is LoginType.Cancelled) {
                    AuthReason.REGISTRATION
                } else {
                    AuthReason.LOGIN
                },
                "oAuth",
                analyticsData.jurisdiction
            )
        )

}
