/*
 * Handles a registration action by reading the username and accountNo query parameters from the
 * action target and logging them as a diagnostic event. Nothing is logged when username is
 * missing, while accountNo may be null.
 */
package app.registration3

import android.content.Context
import analytics3.DiagnosticLogger
import app.dispatch.ActionDispatcher
import app.uri.UriUtils
import com.tormebex.util.model.ExposedAction

class RegistrationActionHandler(
    private val registrationAnalytics: DiagnosticLogger,
    private val uriWrapper: UriUtils
) : ActionDispatcher {

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        uriWrapper.readQueryParameter(
            action.target,
            "username"
        )?.let { username ->
            val accountNo = uriWrapper.readQueryParameter(
                action.target,
                "accountNo"
            )
            registrationAnalytics.onEvent(accountNo, username)
        }
    }
}
