/*
 * Reports the outcome of each login attempt to a login analytics listener, tagged with the origin
 * given at construction. onFinish, which receives an optional LoginError, is tracked as FAIL with
 * a text detail; onError, which receives an OAuthLoginResult, is tracked as SUCCESS with no
 * detail. onStart reports nothing.
 */
package authevents

import auth.login.AuthRequest
import auth.login.LoginError
import com.tormebex.login.analytics.EventStatus
import login.analytics.LoginAnalyticsData
import login.analytics.LoginAnalyticsListener
import oauth.model.OAuthLoginResult

class AnalyticsAuthListener(
    private val origin: String,
    private val loginAnalytics: LoginAnalyticsListener,
) : SessionListener {

    override fun onStart(authRequest: AuthRequest) {
        // nop
    }

    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
        // Each of the four fields falls back to "-", so a null loginError still yields four lines,
        // e.g. "code: -\ndata: -\ncause: -\nexception: -". The full stack trace is included when a
        // throwable is present.
        val loginErrorStr =
            "code: ${loginError?.code ?: "-"}\n" +
            "data: ${loginError?.data ?: "-"}\n" +
            "cause: ${loginError?.cause ?: "-"}\n" +
            "exception: ${loginError?.throwable?.stackTraceToString() ?: "-"}"
        loginAnalytics.trackLoginResult(
            LoginAnalyticsData(
                status = EventStatus.FAIL,
                origin = origin,
                authAnalyticsData = authRequest.analyticsData,
                detail = loginErrorStr,
            )
        )
    }

    /**
     * Receives the login result but sends only status, origin and request analytics data; nothing
     * from the result itself is tracked.
     */
    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        loginAnalytics.trackLoginResult(
            LoginAnalyticsData(
                status = EventStatus.SUCCESS,
                origin = origin,
                authAnalyticsData = authRequest.analyticsData,
                detail = null,
            )
        )
    }

}
