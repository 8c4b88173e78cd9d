/*
 * A LoginResult pairing the user result with its OAuth token details.
 */
package oauth.model

import auth.login.LoginResult
import auth.login.UserResult

data class OAuthLoginResult(
    val userResult : UserResult,
    val oauthDetails : OauthDetails,
): LoginResult
