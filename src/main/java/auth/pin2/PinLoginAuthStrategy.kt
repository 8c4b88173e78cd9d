/*
 * Routes authentication either to the PIN login screen or to a wrapped strategy. When
 * loginWithPinCheck passes, PinLoginActivity starts in a new task with the request's Intent or
 * next action as an extra. Otherwise the request goes unchanged to authStrategyDelegate.
 */
package auth.pin2

import android.content.Context
import android.content.Intent
import com.tormebex.pin.view.PinLoginActivity
import authstrategy.AuthStrategy
import validation.Validator
import auth.login.AuthRequest

/**
 * An [AuthStrategy] which redirects the user to [PinLoginActivity] when it should and
 * delegates authorization to [authStrategyDelegate] otherwise.
 */
class PinLoginAuthStrategy(
    private val context: Context,
    private val loginWithPinCheck: Validator,
    private val authStrategyDelegate: AuthStrategy
) : AuthStrategy {

    override fun authenticate(authRequest: AuthRequest) {
        when {
            // isValid is checked on every call, so the route can differ between requests.
            loginWithPinCheck.isValid() -> {
                when (authRequest.data) {
                    is Intent -> startPinLoginActivity(authRequest.data as Intent)
                    else -> Intent(context, PinLoginActivity::class.java).apply {
                        `package` = context.packageName
                        // Needed because context may not be an Activity, and starting an activity
                        // from one without this flag throws.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also {
                        // A non-Intent request uses a different extra key from the Intent data in
                        // startPinLoginActivity.
                        it.putExtra("extra_exposed_action", authRequest.nextAction)
                    }.run { context.startActivity(this) }
                }
            }
            else -> authStrategyDelegate.authenticate(authRequest)
        }
    }

    private fun startPinLoginActivity(nextIntentAction: Intent) {
        val loginIntent = Intent(context, PinLoginActivity::class.java).apply {
            `package` = context.packageName
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        loginIntent.putExtra("extra_intent_action", nextIntentAction)

        context.startActivity(loginIntent)
    }
}
