package auth.login

import com.tormebex.login.analytics.AuthReason
import com.tormebex.util.model.ExposedAction

/**
 * One request to log in with the login preference [prefSpecs]. [nextAction] is launched once the
 * login has succeeded; [data] carries what the chosen strategy needs (navigation options, an auth
 * code, the intent to resume). [analyticsData] describes the login to analytics.
 */
data class AuthRequest(
    val prefSpecs: PrefSpecs,
    val nextAction: ExposedAction? = null,
    val data: Any? = null,
    val analyticsData: AuthAnalyticsData =
        AuthAnalyticsData(prefSpecs.methodName ?: "", AuthReason.LOGIN, "", "")
)
