/*
 * Sends a handled-error report to the error reporter for each onFinish call; onStart and onError
 * do nothing.
 */
package authevents

import auth.login.AuthRequest
import auth.login.LoginError
import com.tormebex.login.strategy.LoginErrorException
import error.ErrorInfo
import error.ErrorReporter
import oauth.model.OAuthLoginResult

class ErrorReportingAuthListener(
    private val origin: String,
    private val errorReporter: ErrorReporter,
) :
    SessionListener {

    override fun onStart(authRequest: AuthRequest) {}
    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
        // A report is sent even when loginError is null. The cause and the error_code and
        // error_data entries then become empty strings, and the LoginErrorException wraps a null
        // throwable. error_data is recorded through toString.
        errorReporter.reportHandled(
            ErrorInfo(
                LoginErrorException(
                    cause = loginError?.throwable
                ),
                "Login Errors", loginError?.cause ?: "", mapOf(
                    "origin" to origin,
                    "error_code" to (loginError?.code ?: ""),
                    "error_data" to (loginError?.data?.toString() ?: "")
                )
            )
        )
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {}
}
