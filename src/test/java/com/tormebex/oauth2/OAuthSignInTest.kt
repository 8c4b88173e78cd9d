package com.tormebex.oauth2

import android.os.Looper
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.LoginResult
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginErrorException
import app.auth.state.AuthStateFactory
import com.tormebex.sitestatus.StandInSiteStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import oauth.model.OAuthLoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The OAuth sign-in against the stand-in CAS service: a code that the sign-in page gives back is
 * exchanged for tokens, then share and profile, then the session listeners (the route that
 * registration's auto-login takes), by the auth provider and OAuth configuration that the app's
 * BaseConfigModule installs from the stand-in's config.json.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthSignInTest {

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
    }

    @Test
    fun codeFromTheSignInPageLogsTheUserIn() {
        val result = login(signIn("punter", "letmein")) as OAuthLoginResult

        val user = result.userResult.userDetails
        assertEquals("punter", user.username)
        assertTrue(user.castgc.startsWith("TGT-") && user.castgc == user.tgt)
        assertTrue(result.oauthDetails.refreshToken.startsWith("RT-"))
        assertEquals(LoginStatus.LOGGED_IN, LoginStatusHolder.loginStatus.get())
        assertTrue(PreferenceStoreFactory.createPreferenceStore().hasTicket())
    }

    @Test
    fun aCodeUsedTwiceFailsAndLeavesTheUserLoggedOut() {
        val code = signIn("casual", "password1")
        login(code)
        val failure = runCatching { login(code) }.exceptionOrNull()

        assertTrue(failure is LoginErrorException)
        assertEquals(LoginStatus.LOGGED_OUT, LoginStatusHolder.loginStatus.get())
    }

    /** The user's part in the browser: the sign-in form, posted; the redirect carries the code. */
    private fun signIn(user: String, password: String): String {
        val url = URL("https://auth.sportsbook.example/cas/oauth2.0/authorize?response_type=code" +
            "&client_id=sports-android&redirect_uri=app%3A%2Fcb&state=s1&prompt=login")
        val connection = (url.openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("username=$user&password=$password".toByteArray()) }
        }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location").substringAfter("code=").substringBefore('&')
    }

    /** Logs in by the code, as registration does, while the main looper runs AppAuth's callbacks. */
    private fun login(code: String): LoginResult {
        val strategy = AuthStateFactory.defaultAuthProvider.getAuthResults()
            .create(LoginStrategyRequest("registration", LoginType.Cancelled))
        val call = GlobalScope.async(Dispatchers.IO) {
            strategy.login(AuthRequest(LoginPreference.AUTH_CODE, data = code))
        }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { call.await() }
    }
}
