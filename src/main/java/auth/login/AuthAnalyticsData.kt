package auth.login

import com.tormebex.login.analytics.AuthReason

/**
 * How a login was made, as reported with the login's analytics event.
 */
data class AuthAnalyticsData(
    val method: String,
    val reason: AuthReason,
    val technology: String,
    val jurisdiction: String
)
