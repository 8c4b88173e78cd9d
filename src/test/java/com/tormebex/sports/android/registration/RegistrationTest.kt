package com.tormebex.sports.android.registration

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.os.Looper
import android.webkit.WebView
import analytics.CachedEvent
import app.auth.state.LoginStatusHolder
import app.deeplink.DeferredDeepLinkData
import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.login.model.LoginStatus
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.analytics.conversion.DeferredDeepLinkType
import com.tormebex.sports.android.injector.DeferredDeepLinkRepositoryInjector
import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import com.tormebex.sports.android.registration.view.RegistrationActivity
import com.tormebex.util.injectors.AppColdBootStatusInjector
import com.tormebex.webview.widget.pageLink
import navigationstate.NavigationStateHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/**
 * Registration from the `openRegistration` deep link, on what RegistrationConfigModule installs at
 * start: the register page opens with the app's context (actx), hands on to the PKCE authorize
 * URL, and the code that the finished registration gives back logs the user in at the stand-in;
 * the page's deposit message and its first-deposit link.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private var screen: ActivityController<RegistrationActivity>? = null

    /** Closes the registration and forgets the process-wide login and session state it leaves. */
    @After
    fun close() {
        // The activity is taken down before the shared holders are reset, and the main looper is
        // idled last so anything those resets post runs inside this test rather than the next one.
        screen?.pause()?.stop()?.destroy()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user, logged out, follows the openRegistration link on the stand-in's stored config: the screen it starts. */
    private fun followRegistrationLink(): Intent {
        StandInSiteStatus.restartOnStandInConfig(app)
        StandInSiteStatus.setState("inactive")
        // Cold boot is switched off and the user marked logged out before the link is followed,
        // the state in which the handler is expected to start the registration screen.
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.disable()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        val link = Robolectric.buildActivity(DeepLinksHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("whsbkh://?action=openRegistration"))).setup().get()
        // The handler activity finishes once it has passed the link on, so after this wait the
        // next started activity is the one it launched.
        StandInSiteStatus.idleUntil { link.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    private fun openRegistration(started: Intent): RegistrationActivity {
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, started).setup().also { screen = it }.get()
        // Waits until the web view has been given its first URL, so callers can read lastLoadedUrl
        // without getting null.
        StandInSiteStatus.idleUntil { shadowOf(registration.webView()).lastLoadedUrl != null }
        return registration
    }

    private fun RegistrationActivity.webView() = findViewById<WebView>(R.id.container_webView)

    @Test
    fun registrationLinkOpensTheRegisterPageThenLogsTheNewUserIn() {
        val started = followRegistrationLink()
        assertEquals(RegistrationActivity::class.java.name, started.component?.className)
        val page = started.data!!
        assertEquals("/en-gb/register", page.path)
        // The actx query parameter is Base64 text; it is decoded only to check that it carries the
        // deeplink page title.
        val context = String(Base64.decode(page.getQueryParameter("actx"), Base64.DEFAULT))
        assertTrue(context, context.contains("\"PageTitle\":\"deeplink\""))

        val webView = openRegistration(started).webView()
        // By the time the page loads, the register URL has become a PKCE authorize request on the
        // same path: a code response with an S256 challenge.
        val authorize = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(page.path, authorize.path)
        assertEquals("code", authorize.getQueryParameter("response_type"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))
        assertTrue(authorize.getQueryParameter("code_challenge")!!.isNotEmpty())

        // The page's last step: the user signed in, the page's link hands the app the code (the served registration rule).
        assertTrue(webView.follow("whnw://?result=success&action=Registration&code=${signIn("casual", "password1")}"))
        // Login finishes after the code is handed over, so the test idles until the shared status
        // becomes LOGGED_IN.
        StandInSiteStatus.idleUntil { LoginStatusHolder.loginStatus.get() == LoginStatus.LOGGED_IN }
    }

    @Test
    fun aDepositMessageOpensTheDepositPageOnceSyncedAndTheFirstDepositLinkClosesTheRegistrationAndSendsFtdOnce() {
        val registration = openRegistration(followRegistrationLink())
        val webView = registration.webView()
        // The activity registers its bridge under the nsdkBridge name; nativeCallback plays page
        // messages as JSON, first the message bus's ready status and then the deposit request.
        val page = shadowOf(webView).getJavascriptInterface("nsdkBridge") as JsBridge
        page.nativeCallback("""{"topic":"messageBus.status","timestamp":1,"headers":{},"data":"ready"}""")
        // Not logged in yet: the page's deposit waits for the main page's synced session.
        page.nativeCallback("""{"topic":"registration.accountActionRequested","timestamp":2,"headers":{},""" +
            """"data":{"actionId":"action.deposit.start","data":"https://sports.bookmaker.example/en-gb/deposit"}}""")
        // Syncing the session releases the held deposit: after idling, the web view has loaded the
        // requested deposit URL and the registration is still open.
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_SYNCED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://sports.bookmaker.example/en-gb/deposit", shadowOf(webView).lastLoadedUrl)
        assertFalse(registration.isFinishing)

        val tracked = mutableListOf<CachedEvent>()
        val sinks = ComponentHolder.defaultComponent
        // Swaps the process-wide component for a FlowObserver that records every event, and the
        // finally block restores the original so a failing step does not leave later tests
        // reporting into this list.
        ComponentHolder.defaultComponent = FlowObserver { tracked.add(it) }
        try {
            assertTrue(webView.follow("https://sports.sportsbook.example/native/firstdeposit/success"))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ComponentHolder.defaultComponent = sinks
        }
        assertTrue(registration.isFinishing)
        // Exactly one FTD event is tracked, so the first-deposit link both closes the registration
        // and reports the conversion a single time.
        assertEquals(1, tracked.count { it.event.name == "FTD" })
    }

    @Test
    fun aDeferredPromoLinkWaitsWhileTheSessionIsNotSynced() {
        openRegistration(followRegistrationLink())
        // The session starts synced and logged in and a promo deferred link is stored; the sync
        // then drops and returns, and the link is expected to open on that second SESSION_SYNCED.
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_SYNCED)
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        val promo = "whsbkh://?action=openBasecampView&url=https://basecamp.example/native/sportsbook/promo/WELCOME10"
        DeferredDeepLinkRepositoryInjector.instance.value.store(DeferredDeepLinkData(DeferredDeepLinkType.PROMO, "WELCOME10", promo))
        // The session drops, then syncs again: the link opens then.
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_SYNCED)
        shadowOf(Looper.getMainLooper()).idle()
        // Drains started activities in order until the first one for DeepLinksHandlerActivity;
        // generateSequence stops at the first null, so if no such launch happened the result is
        // null and the assertion fails.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == DeepLinksHandlerActivity::class.java.name }
        assertEquals(promo, opened?.dataString)
    }

    /** The page navigates to [url]: the registration web view's client intercepts it by the registration rules. */
    private fun WebView.follow(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, pageLink(url))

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
