package com.tormebex.sports.android.registration

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.state.LoginStatusHolder
import com.tormebex.config.model.InterceptAction
import com.tormebex.login.model.LoginStatus
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.registration.view.RegistrationActivity
import com.tormebex.util.injectors.AppColdBootStatusInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Registration from the `openRegistration` deep link, on what RegistrationConfigModule installs at
 * start: the register page opens with the app's context (actx), hands on to the PKCE authorize
 * URL, and the code that the finished registration gives back logs the user in at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun registrationLinkOpensTheRegisterPageThenLogsTheNewUserIn() {
        StandInSiteStatus.restartOnStandInConfig(app)
        StandInSiteStatus.setState("inactive")
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.disable()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        val link = Robolectric.buildActivity(DeepLinksHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("whsbkh://?action=openRegistration"))).setup().get()
        StandInSiteStatus.idleUntil { link.isFinishing }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, started.component?.className)
        val page = started.data!!
        assertEquals("/en-gb/register", page.path)
        val context = String(Base64.decode(page.getQueryParameter("actx"), Base64.DEFAULT))
        assertTrue(context, context.contains("\"PageTitle\":\"deeplink\""))

        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, started).setup().get()
        val webView = registration.findViewById<WebView>(R.id.container_webView)
        StandInSiteStatus.idleUntil { shadowOf(webView).lastLoadedUrl != null }
        val authorize = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(page.path, authorize.path)
        assertEquals("code", authorize.getQueryParameter("response_type"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))
        assertTrue(authorize.getQueryParameter("code_challenge")!!.isNotEmpty())

        // The page's last step: the user signed in, the app is handed the code.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(InterceptAction.REGISTRATION_LOGIN.nativeAction)
            .putExtra("extraData", Uri.parse("app://cb?code=${signIn("casual", "password1")}")))
        StandInSiteStatus.idleUntil { LoginStatusHolder.loginStatus.get() == LoginStatus.LOGGED_IN }
    }

    private fun signIn(user: String, password: String): String {
        val connection = (URL("https://auth.sportsbook.example/cas/oauth2.0/authorize?response_type=code" +
            "&client_id=sports-android&redirect_uri=app%3A%2Fcb&state=s1").openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("username=$user&password=$password".toByteArray()) }
        }
        return connection.getHeaderField("Location").substringAfter("code=").substringBefore('&')
    }
}
