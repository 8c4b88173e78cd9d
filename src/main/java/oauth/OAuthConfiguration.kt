/*
 * Holds the settings an OAuth client needs: client credentials, a base URL, a redirect URI, paths
 * for each server endpoint, a UI locale and a network timeout. Most endpoint paths default to
 * relative paths under /cas/oauth2.0, and several optional values default to empty strings.
 * networkTimeout and logoutEndpoint have no default and must always be passed. Equality and
 * hashing cover all sixteen properties, so two configurations match only when every field matches.
 */
package oauth

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Endpoint values are stored exactly as given and are not joined with baseUrl anywhere in this
 * class.
 */
public class OAuthConfiguration(
  public val clientId: String,
  public val clientSecret: String,
  public val baseUrl: String,
  public val redirectUri: String,
  public val authorizationEndpoint: String = "/cas/oauth2.0/authorize",
  public val authorizationScope: String = "",
  public val endSessionRedirectUri: String = "",
  public val endSessionEndpoint: String = "/cas/oauth2.0/revoke",
  public val introspectUri: String = "/cas/oauth2.0/introspect",
  public val tokenEndpointUri: String = "/cas/oauth2.0/token",
  public val registrationEndpointUri: String = "",
  public val userInfoEndpointUri: String = "/cas/oauth2.0/profile",
  public val shareEndpoint: String = "/cas/oauth2.0/share",
  public val uiLocales: String = "en-gb",
  public val networkTimeout: Duration,
  public val logoutEndpoint: String,
) {
  public companion object {
    /**
     * This is twenty seconds. Callers can pass it as networkTimeout, since the constructor has no
     * default for that parameter.
     */
    public val DEFAULT_NETWORK_TIMEOUT: Duration = 20.toDuration(DurationUnit.SECONDS)
  }

  /**
   * Compares the fields in declaration order and returns false at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OAuthConfiguration) return false
    if (clientId != other.clientId) return false
    if (clientSecret != other.clientSecret) return false
    if (baseUrl != other.baseUrl) return false
    if (redirectUri != other.redirectUri) return false
    if (authorizationEndpoint != other.authorizationEndpoint) return false
    if (authorizationScope != other.authorizationScope) return false
    if (endSessionRedirectUri != other.endSessionRedirectUri) return false
    if (endSessionEndpoint != other.endSessionEndpoint) return false
    if (introspectUri != other.introspectUri) return false
    if (tokenEndpointUri != other.tokenEndpointUri) return false
    if (registrationEndpointUri != other.registrationEndpointUri) return false
    if (userInfoEndpointUri != other.userInfoEndpointUri) return false
    if (shareEndpoint != other.shareEndpoint) return false
    if (uiLocales != other.uiLocales) return false
    if (networkTimeout != other.networkTimeout) return false
    if (logoutEndpoint != other.logoutEndpoint) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds each field's hash into a running result as 31 * result + hash, in the same order as
    // equals. Int overflow wraps silently, which is harmless for hashing.
    var result = clientId.hashCode()
    result = 31 * result + clientSecret.hashCode()
    result = 31 * result + baseUrl.hashCode()
    result = 31 * result + redirectUri.hashCode()
    result = 31 * result + authorizationEndpoint.hashCode()
    result = 31 * result + authorizationScope.hashCode()
    result = 31 * result + endSessionRedirectUri.hashCode()
    result = 31 * result + endSessionEndpoint.hashCode()
    result = 31 * result + introspectUri.hashCode()
    result = 31 * result + tokenEndpointUri.hashCode()
    result = 31 * result + registrationEndpointUri.hashCode()
    result = 31 * result + userInfoEndpointUri.hashCode()
    result = 31 * result + shareEndpoint.hashCode()
    result = 31 * result + uiLocales.hashCode()
    result = 31 * result + networkTimeout.hashCode()
    result = 31 * result + logoutEndpoint.hashCode()
    return result
  }

  override fun toString(): String {
    return "Configuration(clientId=$clientId, clientSecret=$clientSecret, baseUrl=$baseUrl, redirectUri=$redirectUri, authorizationEndpoint=$authorizationEndpoint, authorizationScope=$authorizationScope, endSessionRedirectUri=$endSessionRedirectUri, endSessionEndpoint=$endSessionEndpoint, introspectUri=$introspectUri, tokenEndpointUri=$tokenEndpointUri, registrationEndpointUri=$registrationEndpointUri, userInfoEndpointUri=$userInfoEndpointUri, shareEndpoint=$shareEndpoint, uiLocales=$uiLocales, networkTimeout=$networkTimeout, logoutEndpoint=$logoutEndpoint)"
  }
}
