package tormebex.nil.userdata

import android.app.Application
import app.auth2.AuthListener
import app.auth2.NilRequestModifierFactory
import app.userdata.UserClientHolder
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.UserDetails
import auth.login.UserResult
import com.tormebex.sitestatus.StandInSiteStatus
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import oauth.model.OAuthLoginResult
import oauth.model.OauthDetails
import tormebex.nil.core.exception.HttpException
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient.Field
import java.net.HttpURLConnection
import java.net.URL

/**
 * The NIL user client that the app's AuthListener builds after a login, on the core that the app
 * installs from config.json's "nil" entry, against the stand-in user-data API, with the access
 * token of a stand-in CAS sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserClientStandInTest {

    private val signedOutClient = UserClientHolder.userClient

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication() as Application)
    }

    @After
    fun tearDown() {
        UserClientHolder.userClient = signedOutClient
    }

    /** The app's session listener after a login: it builds the user client with the access token. */
    private fun signIn(token: String) = AuthListener(NilRequestModifierFactory()).onError(
        AuthRequest(LoginPreference.DEFAULT_SPECS), OAuthLoginResult(UserResult(UserDetails()), OauthDetails(token, "RT-1")))

    private fun balance(token: String) = runBlocking {
        signIn(token)
        UserClientHolder.userClient.getUser(listOf(Field.MainBalance, Field.CurrencyCode), null, null, RequestPriority.NORMAL).single()
    }

    @Test
    fun signedInUserGetsTheirBalance() {
        val user = balance(accessToken("punter", "letmein"))

        assertEquals(125.5F, user.mainBalance)
        assertEquals("GBP", user.currencyCode)
    }

    @Test
    fun anUnknownTokenFailsWithTheHttpStatus() {
        val failure = runCatching { balance("AT-unknown") }.exceptionOrNull() as HttpException

        assertEquals("401", failure.message)
    }

    /** The stand-in CAS sign-in: the form posted for a code, the code exchanged for tokens. */
    private fun accessToken(user: String, password: String): String {
        val code = post("https://auth.sportsbook.example/cas/oauth2.0/authorize?client_id=sports-android" +
            "&redirect_uri=app%3A%2Fcb&state=s1", "username=$user&password=$password")
            .getHeaderField("Location").substringAfter("code=").substringBefore('&')
        val tokens = post("https://auth.sportsbook.example/cas/oauth2.0/token",
            "grant_type=authorization_code&code=$code&client_id=sports-android").inputStream.reader().readText()
        return tokens.substringAfter("\"access_token\":\"").substringBefore('"')
    }

    private fun post(url: String, form: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
    }
}
