package com.tormebex.oauth2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.auth.state.AuthStateFactory
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.LoginResult
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import com.tormebex.oauth2.presentation.OAuthActivity
import com.tormebex.sitestatus.StandInSiteStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.Browsers
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URL

/** Test helpers: the user's part at the stand-in sign-in page, and a login by its code. */
object StandInSignIn {

    const val AUTHORIZE = "https://auth.sportsbook.example/cas/oauth2.0/authorize?response_type=code" +
        "&client_id=sports-android&redirect_uri=app%3A%2Fcb&state=s1&prompt=login"

    /** The sign-in form of [authorize], posted; the redirect it answers with carries the code. */
    fun redirect(user: String, password: String, authorize: String = AUTHORIZE): String {
        val connection = (URL(authorize).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("username=$user&password=$password".toByteArray()) }
        }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    fun signIn(user: String, password: String) = redirect(user, password).substringAfter("code=").substringBefore('&')

    /** Logs in by the code, as registration does, while the main looper runs AppAuth's callbacks. */
    fun login(code: String): LoginResult {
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

    /**
     * The sign-in screen that the app has just started, through the sign-in page: AppAuth opens
     * the page in Chrome ([Chrome]), the user posts the form, and the page's redirect comes back
     * through AppAuth's redirect receiver to the screen, which logs in and finishes.
     */
    fun throughTheSignInPage(app: Application, user: String, password: String) {
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(OAuthActivity::class.java.name, signIn?.component?.className)
        val screen = Robolectric.buildActivity(OAuthActivity::class.java, signIn).setup().get()
        StandInSiteStatus.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity
        val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        val page = shadowOf(app).nextStartedActivity.dataString!!
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(redirect(user, password, page)))).setup()
        appAuth.pause().newIntent(shadowOf(app).nextStartedActivity).resume()
        shadowOf(screen).receiveResult(request, shadowOf(appAuth.get()).resultCode, shadowOf(appAuth.get()).resultIntent)
        StandInSiteStatus.idleUntil { screen.isFinishing }
    }

    /** Chrome on the device, which AppAuth's browser list takes (the Android host here has no browser). */
    @Implements(BrowserSelector::class)
    class Chrome {
        companion object {
            @JvmStatic
            @Implementation
            fun select(context: Context, matcher: BrowserMatcher) = Browsers.Chrome.standaloneBrowser("120")
        }
    }
}
