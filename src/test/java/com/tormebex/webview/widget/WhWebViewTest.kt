package com.tormebex.webview.widget

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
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

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aPageUrlThatTheBuiltInRulesSendOutsideOpensOutsideTheApp() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().setData(Uri.parse("https://web.bookmaker.example/betting/en-gb"))).setup().get()
        val webView = activity.findViewById<WhWebView>(R.id.container_webView)
        val client = shadowOf(webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://web.bookmaker.example/betting/en-gb/football")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://mobile.sportsbook.example/vegas/slots")))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://mobile.sportsbook.example/vegas/slots"), opened.data)
    }
}
