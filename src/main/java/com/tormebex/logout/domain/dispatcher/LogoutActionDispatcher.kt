/*
 * Turns any dispatched action into a logout on the main dispatcher; the context and the action's
 * contents are not used.
 */
package com.tormebex.logout.domain.dispatcher

import android.content.Context
import auth.logout.LogoutReason
import com.tormebex.util.model.ExposedAction
import app.dispatch2.DispatcherProvider
import app.dispatch.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logout.LogoutStrategy

class LogoutActionDispatcher(
    private val logoutStrategy: LogoutStrategy,
    dispatcherProvider: DispatcherProvider.DefaultDispatcherProvider
) : ActionDispatcher {
    /**
     * The scope owns a fresh Job that nothing here cancels, so each launched logout runs
     * independently of the caller.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    override fun dispatchInContext(context: Context, action: ExposedAction) {
        scope.launch {
            logoutStrategy.logout(null, reason = LogoutReason.DispatchedAction)
        }
    }
}
