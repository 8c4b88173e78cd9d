package login

import android.app.Activity
import android.os.Looper
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tormebex.login.model.LoginStatus
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Login-required actions through the app's action registry: logged out, the sign-in screen opens
 * with the action to run once logged in; logged in, the action runs at once.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequiredActionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // performed from a screen, as the web pages' and menus' actions are
    private val screen by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Signed out, then idled: the login status is the process's, and later tests start signed out. */
    @After
    fun signOut() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dispatch(type: ActionType, target: String) = ActionLauncherProvider.dispatcher.dispatchInContext(screen,
        ExposedAction(ExposedAction.ExposedActionSpec().apply { this.type = type; this.target = target }))

    private fun nextActionOfSignIn(): ExposedAction {
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.tormebex.oauth2.presentation.OAuthActivity", started.component?.className)
        return started.getSerializableExtra("next_action_extra") as ExposedAction
    }

    @Test
    fun loginRequiredActionLogsInFirstThenRuns() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        dispatch(ActionType.AUTHORIZATION_REQUIRED, "whNative://authorizationRequired?url=whNative://osa")
        val next = nextActionOfSignIn()
        assertEquals(ActionType.OSA, next.type)

        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-7")
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        dispatch(ActionType.AUTHORIZATION_REQUIRED, "whNative://authorizationRequired?url=whNative://osa")
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A game launched while logged out: sign in first, then the game's page opens full screen. */
    @Test
    fun gameLauncherLogsInFirstThenOpensTheGameFullScreen() {
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        dispatch(ActionType.GAME_LAUNCHER, "https://launcher.casino.example/launch/roulette")
        val next = nextActionOfSignIn()
        assertEquals(ActionType.FULL_SCREEN_WEB_VIEW_NAVIGATION, next.type)
        assertEquals("whNative://webview/fullscreen?url=https://launcher.casino.example/launch/roulette", next.target)
    }
}
