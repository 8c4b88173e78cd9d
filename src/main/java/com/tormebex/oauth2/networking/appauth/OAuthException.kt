package com.tormebex.oauth2.networking.appauth

/**
 * A failed OAuth authorization or token request; cause is the error it came from, if any.
 */
class OAuthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
