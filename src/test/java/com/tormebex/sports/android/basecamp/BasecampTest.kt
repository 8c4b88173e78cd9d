/*
 * Tests for BasecampActivity, opened the way the app opens it. open() dispatches a whNative url
 * from a host activity, takes the intent it started and builds BasecampActivity on that intent.
 * Every screen it builds is kept in opened, and tearDown destroys them all. Building each screen
 * from the dispatched intent means the tests cover both the routing and the screen's own handling
 * of the url.
 */
package com.tormebex.sports.android.basecamp

import account.menu2.AccountMenu
import account5.AccountConfigHolder
import android.content.Intent
import android.os.Looper
import app.account4.AccountActions
import app.account4.AccountConfiguration
import app.account4.BalanceConfiguration
import app.account4.LinksConfiguration
import app.auth.state.LoginStatusHolder
import com.tormebex.login.model.LoginStatus
import com.tormebex.sports.android.R
import com.tormebex.webview.widget.WhWebView
import host.HostActivity
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
class BasecampTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /**
     * Kotlin runs initializers in declaration order, so this runs after host is built but before
     * any test opens a Basecamp screen.
     */
    init {
        // The toolbar's account widget reads the account config that the app's config modules set.
        AccountConfigHolder.accountConfiguration = AccountConfiguration(
            LinksConfiguration(), BalanceConfiguration(false, 30L), AccountMenu(),
            AccountActions(fetchBalance = "test.FETCH_BALANCE", updateBalance = "test.BALANCE_UPDATED")
        )
    }

    /**
     * Controllers of opened screens; without destroying them, screens from one test would keep
     * reacting to later login changes.
     */
    private val opened = mutableListOf<ActivityController<BasecampActivity>>()

    @After
    fun tearDown() {
        // Destroyed screens stop watching the login status.
        opened.forEach { it.destroy() }
    }

    private fun open(uri: String): BasecampActivity {
        // The !! fails the test when the resolver does not recognise the url.
        ActionLauncherProvider.dispatcher.dispatchInContext(host, UrlActionResolver().convert(uri)!!)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(BasecampActivity::class.java.name, intent.component!!.className)
        // The controller is recorded before the activity is returned, so tearDown sees it even if
        // the test fails later.
        return Robolectric.buildActivity(BasecampActivity::class.java, intent).setup().also { opened += it }.get()
    }

    @Test
    fun promotionsActionOpensBasecampOnTheUrl() {
        val activity = open("whNative://promotions?url=https://basecamp.sportsbook.example/offers")
        val webView = activity.findViewById<WhWebView>(R.id.container_webView)
        // lastLoadedUrl shows that the url parameter, not the whNative url, was loaded.
        assertEquals("https://basecamp.sportsbook.example/offers", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun promotionsCloseOnLogoutWhileNewsStayOpen() {
        // Logged in before either screen opens, so the logout below is a real change for both.
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        val promotions = open("whNative://promotions?url=https://basecamp.sportsbook.example/offers")
        val news = open("whNative://news?url=https://news.sportsbook.example/today")
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // The status change reaches the screens only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(promotions.isFinishing)
        // The news screen ignores logout; only the promotions screen finishes.
        assertFalse(news.isFinishing)
    }
}
