package tormebex.nil.userdata

import android.app.Application
import app.auth2.CoreHolder
import com.tormebex.sitestatus.StandInSiteStatus
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requestmodifier.RequestModifier
import tormebex.nil.core.exception.HttpException
import tormebex.nil.core.flowCallsDispatcher.model.RequestPriority
import tormebex.nil.userdata.api.UserClient.Field
import java.net.HttpURLConnection
import java.net.URL

/**
 * The NIL user client on the core that the app installs from config.json's "nil" entry, against
 * the stand-in user-data API, with the access token of a stand-in CAS sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserClientStandInTest {

    @Before
    fun setUp() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication() as Application)
    }

    private fun client(token: String) = UserClientImpl(CoreHolder.core, object : RequestModifier {
        override fun modify(request: okhttp3.Request) =
            request.newBuilder().header("Authorization", "Bearer $token").build()
    })

    private fun balance(token: String) = runBlocking {
        client(token).getUser(listOf(Field.MainBalance, Field.CurrencyCode), null, null, RequestPriority.NORMAL).single()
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
