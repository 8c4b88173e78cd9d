/*
 * Reads the "value" query parameter from an exposed action's target and reports it as a deposit to
 * analytics; a missing target or parameter tracks nothing.
 */
package app.action.uri

import vj.AccountAnalytics
import android.content.Context
import app.dispatch.ActionDispatcher
import app.uri.UriUtils
import com.tormebex.util.model.ExposedAction

class UriActionHandler(
    private val uriWrapper: UriUtils,
    private val accountAnalytics: AccountAnalytics,
) : ActionDispatcher {

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        action.target?.let { target ->
            uriWrapper.readQueryParameter(target, "value")?.let { value ->
                accountAnalytics.trackDeposit(value)
            }
        }
    }

}
