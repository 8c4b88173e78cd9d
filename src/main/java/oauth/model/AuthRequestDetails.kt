/*
 * Carries PKCE authorization-request parameters, namely code verifier, challenge and method, plus
 * client, scope, state and redirect URI, all nullable.
 */
package oauth.model

data class AuthRequestDetails(
    val codeVerifier        : String?,
    val codeChallenge       : String?,
    val codeChallengeMethod : String?,
    val responseType        : String?,
    val clientId            : String?,
    val scope               : String?,
    val state               : String?,
    val redirectUri         : String?,
)
