/*
 * Builds MainActivity through Robolectric with location granted, and checks its toolbar and home
 * page and the actions it registers in the shared dispatcher while it runs. Further tests cover
 * its handling of the topics the page publishes on the JavaScript bridge, side menu selection,
 * picture-in-picture, the geolocation alarm, a container's progress spinner, and the retry and
 * gone-renderer paths. start keeps the controller so that close can pause, stop and destroy
 * whatever screen a test left running, idle the main looper and clear the process-wide geo checker
 * and shop database. Tests that need the side menu go through startWithMenu, which waits for the
 * menu to be inflated.
 */
package com.tormebex.sports.android.activities

import android.Manifest
import android.app.AlarmManager
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.appcompat.widget.Toolbar
import appconfig.AppConfigProvider
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxActivity
import androidx.core.view.children
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import sidemenu7.RepositoryFactory
import solmevio.UrlActionResolver
import com.tormebex.sports.android.onboarding.activities.OnboardingActivity
import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import com.tormebex.tv.model.Channel
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.util.model.ActionType
import livetvinjection.LiveTvStateHolder
import navigationstate.NavigationStateHolder
import player.state.PlaybackState
import com.tormebex.webview.widget.WebViewContainer
import launcher.ActionLauncherProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.tormebex.sitestatus.StandInSiteStatus
import support2.SupportNumbersDialog

/** The main screen as the app starts it by intent: toolbar, the sportsbook on the config's home page, its own actions and broadcasts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A test that destroys its own screen sets this to null, so close does not drive that
     * controller's lifecycle a second time.
     */
    private var screen: ActivityController<MainActivity>? = null

    /** The user has allowed location (the main screen sends a user without it to onboarding). */
    private fun start(): ActivityController<MainActivity> {
        // The grant comes before setup, so the check made while the screen starts already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }
    }

    /** Closes the main screen and idles (else later Compose tests hang: h9), and forgets what the process keeps. */
    @After
    fun close() {
        // The safe calls make close do nothing here when no screen is left.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun startsWithToolbarAndTheHomePageOfTheConfigAndRegistersItsActionsWhileItRuns() {
        val controller = start()
        val activity = controller.get()
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))
        val webView = activity.findViewById<WebViewContainer>(R.id.main_webViewContainer).getWebView()!!
        // lastLoadedUrl is the most recent load, so any later load replacing the home page would
        // fail this.
        assertEquals(AppConfigProvider.instance.applicationSettings.baseUrl, shadowOf(webView).lastLoadedUrl)
        val handlers = ActionLauncherProvider.dispatcher.handlers
        // Only SIDE_MENU_ITEM is checked for removal after destroy; the other two may stay
        // registered.
        assertTrue(handlers.keys.containsAll(listOf(ActionType.PUBLISH_MESSAGE, ActionType.MESSAGE_BUS_CALLBACK, ActionType.SIDE_MENU_ITEM)))

        controller.pause().stop().destroy()
        screen = null
        assertFalse(handlers.containsKey(ActionType.SIDE_MENU_ITEM))
    }

    @Test
    fun onTheServedConfigTheToolbarsSearchButtonShowsAndItsTapPublishesTheSearchToThePage() {
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
        val activity = start().get()
        val webView = activity.webViewContainer.getWebView()!!
        (shadowOf(webView).getJavascriptInterface("nsdkBridge") as JsBridge)
            .nativeCallback("""{"topic":"messageBus.status","timestamp":1,"headers":{},"data":"ready"}""")
        // The toolbar's actions show a second after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The view is looked up after the one-second idle, once the toolbar's actions have been
        // set.
        val search = activity.findViewById<View>(R.id.toolbarSearch)
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        // The script is compared as an exact string, so any change in spacing or key order fails.
        assertEquals("""window.WH.messageBus.publish('native.search', {"name":"search","value":""});""", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun theMenusCallUsAndInboxActionsReachTheScreenByBroadcastAndOpenTheDialogAndTheInbox() {
        val activity = start().get()
        // As the side menu's items dispatch them (CONTACT and NATIVE_NAVIGATION send local broadcasts).
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://contact/callUs")!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CallUsDialogTag") is SupportNumbersDialog)

        // The inbox route is a NATIVE_NAVIGATION action, so InboxActivity starts only after the
        // idle.
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://navigation/inbox")!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InboxActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePagesTopicsReachThePresenterWithTheirData() {
        val activity = startWithMenu()
        // The page on the bus (nsdkBridge); the screen's bridge hands these topics on as MESSAGE_BUS_CALLBACK actions.
        val page = shadowOf(activity.webViewContainer.getWebView()!!).getJavascriptInterface("nsdkBridge") as JsBridge
        // The data is spliced into the JSON unquoted, so callers pass it already encoded (a string
        // keeps its quotes). The idle lets the presenter handle the topic before each assertion.
        fun publish(topic: String, data: String) = page.nativeCallback("""{"topic":"$topic","timestamp":1,"headers":{},"data":$data}""")
            .also { shadowOf(Looper.getMainLooper()).idle() }
        publish("messageBus.status", "\"ready\"")
        // The state is set to not synced first, so a synced state afterwards can only come from
        // the published event.
        NavigationStateHolder.navigationState.setValue(ObSessionSyncStatus.SESSION_NOT_SYNCED)
        publish("wh.common.event.obsession.state.changed", """{"state":"SESSION_EXISTS"}""")
        assertEquals(ObSessionSyncStatus.SESSION_SYNCED, NavigationStateHolder.navigationState.get())
        // A logged-out login state moves the state back to not synced.
        publish("gotLoginState", """{"loggedIn":false}""")
        assertEquals(ObSessionSyncStatus.SESSION_NOT_SYNCED, NavigationStateHolder.navigationState.get())
        // An odds format change shows as the icon name of one side menu item, and
        // sidebarNavigation.open with a format sets it too.
        publish("onOddsFormatChanged", "\"fraction\"")
        assertEquals("fraction", activity.oddsFormatIcon())
        publish("sidebarNavigation.open", "\"american\"")
        assertEquals("american", activity.oddsFormatIcon())
    }

    @Test
    fun leavingWhileLiveTvPlaysEntersPictureInPicture() {
        val app = RuntimeEnvironment.getApplication()
        // With the feature reported, picture-in-picture can be entered under Robolectric.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val controller = start()
        // Live TV playing a channel is the state in which leaving the screen enters
        // picture-in-picture.
        LiveTvStateHolder.liveTvState.setValue(PlaybackState.Playing(Channel("racing", "https://stream.bookmaker.example/hls/racing-tv.m3u8", "Racing TV")))
        // The holder is process-wide, so finally resets it to Idle even when the assertion fails,
        // or later tests would start with TV playing.
        try {
            controller.userLeaving()
            assertTrue(controller.get().isInPictureInPictureMode)
        } finally {
            LiveTvStateHolder.liveTvState.setValue(PlaybackState.Idle)
        }
    }

    @Test
    fun theGeolocationAlarmSendsAUserWhoseLocationCannotBeCheckedToOnboarding() {
        val activity = start().get()
        // Denied only after the start, so the screen starts normally and only the alarm's check
        // sees the denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The alarm the screen set at its start goes off.
        shadowOf(activity.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        // The idle runs what the alarm's intent triggers before the started screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The user is sent to onboarding and the main screen finishes.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The screen with the app's default side menu, once inflated (off the main thread) and added to the drawer. */
    private fun startWithMenu(): MainActivity {
        // A fresh process: no CMS menu fetched yet (other tests leave one in the memory cache), so the app's default menu shows.
        RepositoryFactory.fastRepository.clear()
        val activity = start().get()
        // The wait lasts at most 10 s. Sleeping lets the off-thread inflation go on and idling
        // runs what it posts to the main thread. On timeout this still returns, so a missing menu
        // shows up in the caller's assertions.
        val end = System.currentTimeMillis() + 10_000
        while (activity.drawerLayout.children.none { it is SideMenuView } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    /**
     * single() throws unless exactly one item has id "14", and the cast fails if that item is not
     * an IconicSideMenuItem.
     */
    private fun MainActivity.oddsFormatIcon() = (drawerizer.sideMenu.items.single { it.id == "14" } as IconicSideMenuItem).iconName

    @Test
    fun aSideMenuItemActionSelectsTheItemInTheMenu() {
        val activity = startWithMenu()
        // The sideMenuItem route with value fraction selects the item, which shows as its icon
        // name.
        ActionLauncherProvider.dispatcher.dispatchInContext(activity, UrlActionResolver().convert("whNative://sideMenuItem?value=fraction")!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fraction", activity.oddsFormatIcon())
    }

    @Test
    fun aContainersMaxProgressAttributeHidesTheSpinnerOnceThePageReachesIt() {
        val activity = start().get()
        // The attribute sets the container's maxProgress to 40.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxProgress, "40").build()
        // A new container built with those attributes, not the one in the screen's layout.
        val container = WebViewContainer(activity, attrs)
        val webView = container.getWebView()!!
        // Progress 50 is past the 40 the attribute set, so the spinner hides.
        webView.webChromeClient!!.onProgressChanged(webView, 50)
        assertEquals(View.GONE, container.loadingView.visibility)
    }

    @Test
    fun aFailedPageShowsTheRetryScreenWhoseButtonReloadsAndAGoneRendererGetsANewWebViewOnTheHomePage() {
        val activity = start().get()
        val webView = activity.webViewContainer.getWebView()!!
        val client = shadowOf(webView).webViewClient
        // A main-frame GET for the home page, so the error below counts as the page failing rather
        // than a subresource.
        val page = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(AppConfigProvider.instance.applicationSettings.baseUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A host lookup failure on the main frame.
        client.onReceivedError(webView, page, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        })
        val retryScreen = activity.findViewById<View>(R.id.container_retryScreen)
        // The container shows the retry screen as its displayed child.
        assertEquals(activity.webViewContainer.indexOfChild(retryScreen), activity.webViewContainer.displayedChild)
        // The click goes to the first child of the retry button's container.
        activity.findViewById<android.view.ViewGroup>(R.id.container_retryButton).getChildAt(0).performClick()
        // Exactly one reload, so a tap that reloaded twice would fail too.
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // Under the WebView API, true means the app handled the gone renderer, so the process is
        // kept.
        assertTrue(client.onRenderProcessGone(webView, object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }))
        // The idle runs the replacement of the WebView posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val renewed = activity.webViewContainer.getWebView()!!
        // A new WebView instance is in place and loads the config's home page again.
        assertNotSame(webView, renewed)
        assertEquals(AppConfigProvider.instance.applicationSettings.baseUrl, shadowOf(renewed).lastLoadedUrl)
    }
}
