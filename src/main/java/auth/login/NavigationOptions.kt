package auth.login

import java.io.Serializable

/**
 * How the OAuth sign-in page is opened for one login: a login hint, whether it runs for
 * production (automatic logins), the extra authorize parameters, and what happens to the chosen
 * preference. Travels to OAuthActivity as an intent extra.
 */
data class NavigationOptions(
    val loginHint: String? = null,
    val forProduction: Boolean = false,
    val autoLoginHint: Boolean = false,
    val preferences: Boolean = false,
    val keepLoggedIn: Boolean = false,
    val rememberMe: Boolean = false,
    val cachePreference: Boolean = false
) : Serializable {
    companion object {
        val DEFAULT = NavigationOptions()
    }
}
