package com.tormebex.oauth2

import android.os.Looper
import app.auth.state.AuthStateFactory
import app.auth.state.LoginStatusHolder
import app.dialog.NoBrowserDialogFragment
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.PrefSpecs
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import app.auth.state.PreferenceStoreFactory
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.sitestatus.StandInSiteStatus
import oauth.model.OAuthLoginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The OAuth sign-in against the stand-in CAS service: a code that the sign-in page gives back is
 * exchanged for tokens, then share and profile, then the session listeners (the route that
 * registration's auto-login takes), by the auth provider and OAuth configuration that the app's
 * BaseConfigModule installs from the stand-in's config.json.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthSignInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(app)
    }

    @After
    fun tearDown() {
        OAuthRepositoryInjector.createRepository().clear()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // the sign-out reaches screens that earlier tests left running: their work runs now, in this test
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A login request with [preference] and a next action, as the app's screens make one: the sign-in screen. */
    private fun openSignIn(preference: PrefSpecs): OAuthActivity {
        AuthStateFactory.createAuthState().createStrategy(app).authenticate(AuthRequest(preference,
            ExposedAction(ExposedAction.ExposedActionSpec().apply { type = ActionType.OSA; target = "whNative://osa" })))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OAuthActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(OAuthActivity::class.java, intent).setup().get()
    }

    /** Automatic login with a stored session: the sign-in screen refreshes it at the stand-in, then runs the next action. */
    @Test
    fun automaticLoginRefreshesTheStoredSessionAndRunsTheNextAction() {
        StandInSignIn.login(StandInSignIn.signIn("punter", "letmein"))
        val refreshToken = OAuthRepositoryInjector.createRepository().refreshToken
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)

        val screen = openSignIn(LoginPreference.AUTO_LOGIN)
        StandInSiteStatus.idleUntil { screen.isFinishing }

        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        assertNotEquals(refreshToken, OAuthRepositoryInjector.createRepository().refreshToken)
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * Without a stored session the sign-in screen opens the sign-in page through AppAuth, which
     * takes only Chrome (matched by its signature); a device without it gets the no-browser dialog.
     */
    @Test
    fun signInPageWithoutAnAllowedBrowserShowsTheNoBrowserDialog() {
        val screen = openSignIn(LoginPreference.DEFAULT_SPECS)
        StandInSiteStatus.idleUntil { screen.supportFragmentManager.findFragmentByTag("MissingWebBrowserTag") != null }

        assertTrue(screen.supportFragmentManager.findFragmentByTag("MissingWebBrowserTag") is NoBrowserDialogFragment)
        assertEquals(LoginStatus.LOGGED_OUT, LoginStatusHolder.loginStatus.get())
    }

    @Test
    fun codeFromTheSignInPageLogsTheUserIn() {
        val result = StandInSignIn.login(StandInSignIn.signIn("punter", "letmein")) as OAuthLoginResult

        val user = result.userResult.userDetails
        assertEquals("punter", user.username)
        assertTrue(user.castgc.startsWith("TGT-") && user.castgc == user.tgt)
        assertTrue(result.oauthDetails.refreshToken.startsWith("RT-"))
        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        assertTrue(PreferenceStoreFactory.createPreferenceStore().hasTicket())
    }

    @Test
    fun aCodeUsedTwiceFailsAndLeavesTheUserLoggedOut() {
        val code = StandInSignIn.signIn("casual", "password1")
        StandInSignIn.login(code)
        val failure = runCatching { StandInSignIn.login(code) }.exceptionOrNull()

        assertTrue(failure is LoginErrorException)
        assertEquals(LoginStatus.LOGGED_OUT, LoginStatusHolder.loginStatus.get())
    }
}
