/*
 * Builds an ActionDispatcher that forwards each action and its context to the shared dispatcher of
 * ActionLauncherProvider.
 */
package com.tormebex.util.injection

import com.tormebex.util.dispatch.action.ActionDispatcher
import launcher.ActionLauncherProvider

/** Hands screens' actions to the app's action registry. */
object ActionDispatcherInjector {
    /**
     * Each call returns a new wrapper with no state.
     */
    fun actionDispatcher(): ActionDispatcher = object : ActionDispatcher {
        override fun dispatch(action: com.tormebex.util.model.ExposedAction, context: android.content.Context) =
            ActionLauncherProvider.dispatcher.dispatchInContext(context, action)
    }
}
