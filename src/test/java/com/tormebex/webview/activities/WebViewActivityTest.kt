package com.tormebex.webview.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormebex.config.model.InterceptAction
import com.tormebex.sports.android.R
import com.tormebex.webview.widget.WhWebView
import host.HostActivity
import launcher.ActionLauncherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solmevio.UrlActionResolver

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun webViewActionOpensThePageInTheInAppBrowserUntilItIsClosed() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The page to open travels in the url query parameter. The !! fails if the resolver
        // returns no action.
        val action = UrlActionResolver().convert("whNative://webview/fullscreen?url=https://web.bookmaker.example/promo")!!
        ActionLauncherProvider.dispatcher.dispatchInContext(host, action)
        // Robolectric only records the start, so the intent is turned into an activity by hand
        // below.
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("extraFullScreen", false))

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WhWebView>(R.id.container_webView)
        assertEquals("https://web.bookmaker.example/promo", shadowOf(webView).lastLoadedUrl)

        // The page's rules close the in-app browser by a local broadcast.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(InterceptAction.CLOSE_WEB_ACTIVITY.nativeAction))
        // The broadcast is delivered by idling the main looper, before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAUrlNothingIsLoaded() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // lastLoadedUrl stays null when loadUrl was never called on the web view.
        assertNull(shadowOf(activity.findViewById<WhWebView>(R.id.container_webView)).lastLoadedUrl)
    }
}
