package login

import android.os.Looper
import app.auth.state.LoginStatusHolder
import com.tormebex.login.model.LoginStatus
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import com.tormebex.sitestatus.StandInSiteStatus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web page's "Authentication" action, dispatched by the app's action registry. (The ticket
 * and user key go to the first Application's preferences, which the registry keeps; checked by
 * the login status only, as the test JVM makes one Application a test.)
 */
@RunWith(RobolectricTestRunner::class)
class LoginActionTest {

    /** Signed out, then idled: the login status is the process's, and later tests start signed out. */
    @After
    fun signOut() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dispatch(target: String, actionType: ActionType = ActionType.AUTHENTICATION) =
        ActionLauncherProvider.dispatcher.dispatchInContext(
        RuntimeEnvironment.getApplication(),
        ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = actionType
            this.target = target
        })
    )

    @Test
    fun authenticationActionLogsTheUserInOnlyWithAToken() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        dispatch("whnw://login?result=success&action=Authentication&username=punter")
        assertEquals(LoginStatus.LOGGED_OUT, LoginStatusHolder.loginStatus.get())

        dispatch("whnw://login?result=success&action=Authentication&token=TGT-42&username=punter")
        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
    }

    /** The web page's logout action: the app's OAuth logout runs (revoke, logout handlers). */
    @Test
    fun logoutActionLogsTheUserOut() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
        dispatch("whnw://login?result=success&action=Authentication&token=TGT-42&username=punter")
        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())

        dispatch("whNative://logout", ActionType.LOGOUT)

        StandInSiteStatus.idleUntil { LoginStatusHolder.loginStatus.get() == LoginStatus.LOGGED_OUT }
    }
}
