package app.tv.module

import app.dispatch.ActionDispatcher
import launcher.ActionLauncherProvider

/**
 * What the live TV presenter dispatches its actions through: the app's action dispatcher.
 */
object PresenterModule {
    @JvmStatic
    val dispatcher: ActionDispatcher
        get() = ActionLauncherProvider.dispatcher
}
