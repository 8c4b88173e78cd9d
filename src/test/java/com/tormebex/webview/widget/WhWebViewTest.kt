/*
 * Tests how WebViewActivity's web view client routes page links built by pageLink. Same-site pages
 * stay in the view, while other links open outside the app or in app screens; each route is read
 * as the activity's next started intent after the main looper is idled. The last test checks that
 * a bare WhWebView does not ask its parent to stop intercepting touches on a down event.
 */
package com.tormebex.webview.widget

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tormebex.sports.android.R
import com.tormebex.webview.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhWebViewTest {

    @Test
    fun aPageUrlThatTheBuiltInRulesSendOutsideOpensOutsideTheApp() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().setData(Uri.parse("https://web.bookmaker.example/betting/en-gb"))).setup().get()
        val webView = activity.findViewById<WhWebView>(R.id.container_webView)
        val client = shadowOf(webView).webViewClient

        // false means the web view loads the page itself; true means the client took the
        // navigation over.
        assertFalse(client.shouldOverrideUrlLoading(webView, pageLink("https://web.bookmaker.example/betting/en-gb/football")))
        assertTrue(client.shouldOverrideUrlLoading(webView, pageLink("https://mobile.sportsbook.example/vegas/slots")))
        // The outside start is posted to the looper, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://mobile.sportsbook.example/vegas/slots"), opened.data)
    }

    @Test
    fun pageLinksThatTheRulesSendToAnInAppScreenOpenIt() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().setData(Uri.parse("https://web.bookmaker.example/betting/en-gb"))).setup().get()
        val webView = activity.findViewById<WhWebView>(R.id.container_webView)
        // Asserts the link was taken, idles, then returns the newest started intent. A link that
        // started nothing returns null, which the caller's checks then fail on.
        fun follow(url: String): Intent {
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, pageLink(url)))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivity
        }

        // The help page in the in-app page; the deposit and withdraw links on the config's pages; the betslip link on the home screen.
        val help = follow("https://www.sportsbook.example/help")
        assertEquals(WebViewActivity::class.java.name, help.component!!.className)
        assertEquals(Uri.parse("https://www.sportsbook.example/help"), help.data)
        val deposit = follow("nw-deposit://")
        assertEquals(WebViewActivity::class.java.name, deposit.component!!.className)
        assertEquals(Uri.parse("https://sports.bookmaker.example/en-gb/deposit"), deposit.data)
        assertEquals(Uri.parse("https://sports.bookmaker.example/en-gb/withdraw"), follow("nw-withdraw://").data)
        val home = follow("whsbkh://?action=openLocationAndBetslip&url=https://web.bookmaker.example/betting/en-gb/football")
        assertEquals(Uri.parse("whNative://main"), home.data)
        assertEquals(Uri.parse("whsbkh://?action=openLocationAndBetslip&url=https://web.bookmaker.example/betting/en-gb/football"), home.getParcelableExtra<Uri>("extraUrl"))
    }

    @Test
    fun aTapOnTheIdleViewLeavesItsParentFreeToIntercept() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().setData(Uri.parse("https://web.bookmaker.example/betting/en-gb"))).setup().get()
        var disallowed = false
        val parent = object : FrameLayout(activity) {
            // Keeps the last value passed in, so it stays false if the web view never calls this
            // method.
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) { disallowed = disallow }
        }
        val webView = WhWebView(activity).also(parent::addView)
        // A single ACTION_DOWN with no move, sent to a freshly built view rather than the
        // activity's own web view.
        webView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertFalse(disallowed)
    }
}
