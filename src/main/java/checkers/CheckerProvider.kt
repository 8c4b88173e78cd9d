package checkers

import android.preference.PreferenceManager
import app.auth.state.LoginStatusHolder
import app.notifications2.NotificationSettingsRepositoryProvider
import appcontext.AppContextHolder
import prompt.JoinOrLoginChecker
import prompt.NotificationsSetupChecker
import user.flow.UserFlowStore

/**
 * The onboarding prompt checkers, shared by the splash, onboarding and the return from background.
 */
object CheckerProvider {

    /** Setup is due while no answer to the notifications setup is stored. */
    @JvmStatic
    fun notificationsSetupChecker() = NotificationsSetupChecker(
        NotificationSettingsRepositoryProvider.getRepository(AppContextHolder.context)
    )

    /** Join or login is offered to a logged-out user until the step has been answered once. */
    @JvmStatic
    fun joinOrLoginChecker() = JoinOrLoginChecker(
        true,
        UserFlowStore(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)),
        LoginStatusHolder.loginStatus
    )
}
