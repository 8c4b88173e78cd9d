package oauth

/**
 * Reports what goes wrong in the OAuth sign-in that the user cannot fix in the app.
 */
interface OAuthAnalytics {
    fun trackMissingWebBrowser()
}
