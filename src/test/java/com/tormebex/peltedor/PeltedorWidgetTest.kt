package com.tormebex.peltedor

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.HorizontalScrollView
import app.auth.state.LoginStatusHolder
import app.auth.state.PreferenceStoreFactory
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.activities.MainActivity
import org.robolectric.RuntimeEnvironment
import com.fentavio.peltedor.PeltedorView
import com.tormebex.login.model.LoginStatus
import com.tormebex.peltedor.presentation.view.PeltedorWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The stories bar on the main screen, fed as the app feeds it: the session's login status, page starts
 * through the web view's client, the page's bus messages and the segment script's answer through its JS bridge.
 */
@RunWith(RobolectricTestRunner::class)
class PeltedorWidgetTest {
    /**
     * Page starts on this root and on addresses below it (a fragment, my-account) decide whether
     * the bar may show.
     */
    private val home = "https://sports.bookmaker.example/"
    /**
     * Nullable so close still runs when a test fails before startMainScreen builds the screen; the
     * safe calls then skip the whole lifecycle teardown.
     */
    private var screen: ActivityController<*>? = null
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView
    private lateinit var widget: PeltedorWidget

    /** Idles after the destroy: a Compose dispatch left posted would stop every later test's Compose coroutines. */
    @After
    fun close() {
        // Pause, stop and destroy must run in this order, as Android runs them.
        screen?.pause()?.stop()?.destroy()
        idle()
        // Both are process-wide and outlive the test: logIn leaves LOGGED_IN, which would
        // otherwise reach the next test's fresh screen.
        StandInSiteStatus.forgetForegroundState()
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
    }

    /**
     * Runs every task queued on the paused main looper, so posted status changes, bus handling and
     * Compose work are applied before the caller asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The main screen on the stand-in's served config (the app started again on it), whose stories section
     * enables them for the home page's path, the user logged out; the home page starts, its bus is ready and
     * it reports a page change, so the segment script runs in the page, which answers its path.
     */
    private fun startMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Must run before the activity is built, so the screen reads the served config with its
        // stories section.
        StandInSiteStatus.restartOnStandInConfig(app)
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        // The host grants no permissions unless told, so they are granted before the screen
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup() takes the activity through create, start and resume; the controller is kept for
        // close.
        activity = screen!!.get() as MainActivity
        // The double bang fails the test at once if the container holds no web view yet.
        webView = activity.webViewContainer.getWebView()!!
        widget = activity.findViewById(R.id.peltedor_view)
        pageStarts(home)
        // The bus reports ready before the page change is published, and only then is the path
        // script expected to run.
        publish("messageBus.status", "\"ready\"")
        publish("navigation.pageChanged")
        // lastEvaluatedJavascript holds only the latest script, so this also fails if anything
        // else was evaluated after the path script.
        assertEquals("window.location.pathname", shadowOf(webView).lastEvaluatedJavascript)
        // The script's result arrives as a JSON-encoded string, hence the quoted slash for the
        // root path.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"/\"")
        idle()
    }

    private fun publish(topic: String, data: String = "{}") {
        // Fetches the object the app registered under the name nsdkBridge and calls it as the
        // page's script would.
        val page = shadowOf(webView).getJavascriptInterface("nsdkBridge") as JsBridge
        // The data is raw JSON pasted into the envelope as it is, so string payloads carry their
        // own quotes and booleans go bare; the default is an empty object.
        page.nativeCallback("""{"topic":"$topic","timestamp":1,"headers":{},"data":$data}""")
        idle()
    }

    private fun pageStarts(url: String) {
        // Calls the client's onPageStarted directly with a null favicon; only the URL matters to
        // the bar.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        idle()
    }

    /** The app's session logs in: its ticket stored, its login status set (what a sign-in leaves). */
    private fun logIn() {
        PreferenceStoreFactory.createPreferenceStore().saveTicket("TGT-42")
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        // Observers of the status may post work to the main looper; idling applies it before the
        // test checks visibility.
        idle()
    }

    /**
     * Assumes the PeltedorView layout: a HorizontalScrollView as first child, whose first child is
     * the row holding one view per story group. The casts throw if that layout changes.
     */
    private fun PeltedorView.groupViews(): ViewGroup = ((getChildAt(0) as HorizontalScrollView).getChildAt(0) as ViewGroup)

    @Test
    fun onTheMainScreenTheBarShowsOnlyLoggedInOnAnAllowedPageWithNoOverlay() {
        startMainScreen()
        // Logged out, so the bar stays GONE even on the allowed home page.
        assertEquals(View.GONE, widget.visibility)
        logIn()
        assertEquals(View.VISIBLE, widget.visibility)

        // Same path, but with a search fragment; the bar is expected to hide.
        pageStarts("$home#search")
        assertEquals(View.GONE, widget.visibility)
        pageStarts(home)
        assertEquals(View.VISIBLE, widget.visibility)
        publish("search.open")
        assertEquals(View.GONE, widget.visibility)
        publish("search.close")
        assertEquals(View.VISIBLE, widget.visibility)
        // The my-bets topic carries a bare boolean: true hides the bar, false shows it again.
        publish("wh.sports.betslip.my.bets.opened", "true")
        assertEquals(View.GONE, widget.visibility)
        publish("wh.sports.betslip.my.bets.opened", "false")
        assertEquals(View.VISIBLE, widget.visibility)
        // A page start on a path outside the allowed one hides the bar with no bus message.
        pageStarts("${home}my-account")
        assertEquals(View.GONE, widget.visibility)
    }

    @Test
    fun aBarDetachedAndAttachedAgainStillShowsOnLogIn() {
        startMainScreen()
        val parent = widget.parent as ViewGroup
        val index = parent.indexOfChild(widget)
        parent.removeView(widget)
        parent.addView(widget, index)
        idle()
        logIn()
        assertEquals(View.VISIBLE, widget.visibility)
    }

    @Test
    fun onTheMainScreenTheBarShowsThePagesStoriesAndAStoryActionOpensItsLink() {
        startMainScreen()
        logIn()

        // The bar's first child is the PeltedorView whose groups and story page are checked.
        val peltedorView = widget.getChildAt(0) as PeltedorView
        assertEquals(View.VISIBLE, widget.visibility)
        assertEquals(listOf("g-home-1", "g-home-2"), peltedorView.storyGroups.map { it.uniqueId })
        // Tapping the first group opens its story page; idle lets it open before storyPage is
        // read.
        peltedorView.groupViews().getChildAt(0).performClick()
        idle()
        // A tap on the open story fires its action, which the app turns into an activity start.
        peltedorView.storyPage!!.view.performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinksHandlerActivity::class.java.name, opened.component!!.className)
        // The story's link goes to DeepLinksHandlerActivity as a native openPage link with the
        // target path percent-encoded in its url parameter.
        assertEquals("whNative://openPage?url=%2Fbetting%2Fen-gb%2Ffootball", opened.dataString)
    }

    @Test
    fun aStoryDeepLinkOpensTheStoryOnTheMainScreensBar() {
        startMainScreen()
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("appNative://openPeltedor?g=g-racing&s=s-4&play=s"))
        // Checks that the manifest routes this link to the handler, as the system would on a real
        // tap.
        assertEquals(DeepLinksHandlerActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // setClass makes the intent explicit for the controller; the handler then has to reach the
        // bar on the already running main screen.
        Robolectric.buildActivity(DeepLinksHandlerActivity::class.java, link.setClass(app, DeepLinksHandlerActivity::class.java)).setup()
        val peltedorView = widget.getChildAt(0) as PeltedorView
        // The story opens asynchronously, so the test polls until a story page exists instead of
        // idling once.
        StandInSiteStatus.idleUntil { peltedorView.storyPage != null }
        // The story named in the link's s parameter is the one shown.
        assertEquals("s-4", peltedorView.storyPage!!.story.uniqueId)
    }
}
