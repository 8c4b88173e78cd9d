package com.tormebex.sports.android.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.dispatch.ActionDispatcher
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.util.injectors.AppColdBootStatusInjector
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import com.tormebex.webview.activities.WebViewActivity
import config.provider.ConfigRepositoryProvider
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links tapped outside the app, through DeepLinksHandlerActivity to the actions they dispatch. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the dispatcher's own live map, so writes here change what every dispatch in the
     * process reaches until restore puts it back.
     */
    private val handlers = ActionLauncherProvider.dispatcher.handlers
    /**
     * The copy is taken when the test instance is built, before start swaps in wrappers, so it
     * holds the app's handlers. The wrappers forward to it, and restore rebuilds the map from it.
     */
    private val registered = HashMap(handlers)
    private val dispatched = mutableListOf<ExposedAction>()

    @Before
    fun start() {
        StandInSiteStatus.restartOnStandInConfig(app)
        // Inactive is the state in which the site status journey goes on without starting a status
        // screen, so links reach their routes.
        StandInSiteStatus.setState("inactive")
        // With cold boot off, a link is not preceded by an extra home action; the last test turns
        // it on to check that case.
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.disable()
        // Each dispatched action is noted, then handed to the handler the app registered (not the
        // contact one: its live chat url comes from the config the registry read when it was built).
        ActionType.values().filter { it != ActionType.CONTACT }.forEach { type ->
            handlers[type] = object : ActionDispatcher {
                override fun dispatchInContext(context: Context, action: ExposedAction) {
                    // The action is noted before it is forwarded, so it is listed even when
                    // registered has no handler for its type.
                    dispatched += action
                    registered[type]?.dispatchInContext(context, action)
                }
            }
        }
    }

    @After
    fun restore() {
        // Clearing before putAll also drops entries the copy lacks, such as the recording-only
        // CONTACT handler one test adds.
        handlers.clear()
        handlers.putAll(registered)
        ConfigRepositoryProvider.createConfigRepository().clear()
    }

    /** Opens [link] as a tap would (the manifest must route it here) and gives type and target of each action. */
    private fun open(link: String, tapped: Boolean = true, racingWidget: Boolean = false): List<Pair<ActionType?, String?>> {
        dispatched.clear()
        // The racingWidget extra is put on every intent, false unless a caller asks.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("racingWidget", racingWidget)
        if (tapped) {
            assertEquals(DeepLinksHandlerActivity::class.java.name,
                app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        }
        // The class is set only after the resolve check, so the check sees the bare view intent
        // while the build always targets the handler.
        intent.setClass(app, DeepLinksHandlerActivity::class.java)
        val activity = Robolectric.buildActivity(DeepLinksHandlerActivity::class.java, intent).setup().get()
        // idleUntil gives up after 15 s, so a handler that never finishes fails here rather than
        // hanging.
        StandInSiteStatus.idleUntil { activity.isFinishing }
        return dispatched.map { it.type to it.target }
    }

    @Test
    fun homeRoutesOpenTheMainScreen() {
        val page = "https://sports.bookmaker.example/betting/en-gb/horse-racing/racecard/OB_EV1001"
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main?url=$page"), open(page, racingWidget = true))
        val home = shadowOf(app).nextStartedActivity
        assertEquals("whNative://main", home.dataString)
        assertEquals(Uri.parse(page), home.getParcelableExtra<Uri>("extraUrl"))

        // A whNative reload route opened directly still dispatches plain main with the page.
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main?url=$page"),
            open("whNative://main/reload?url=$page", tapped = false))
        // openLocation maps to main/reload, openInLobby to plain main, and an unknown action falls
        // back to main with no url.
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main/reload?url=$page"),
            open("whsbkh://?action=openLocation&url=$page"))
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main?url=$page"), open("whsbkh://?action=openInLobby&url=$page"))
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main"), open("whsbkh://?action=noSuchAction"))
    }

    @Test
    fun webLinksOpenInAWebViewBehindLoginOrOutsideTheApp() {
        val page = "https://www.sportsbook.example/help"
        assertEquals(listOf(ActionType.WEB_VIEW_NAVIGATION to "whNative://webview?url=$page"),
            open("whsbkh://?action=openURL&url=$page"))
        // The forwarded openURL handler starts WebViewActivity.
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // openURLWithLogin wraps the same webview route as the url parameter of an
        // authorizationRequired target.
        assertEquals(listOf(ActionType.AUTHORIZATION_REQUIRED to "whNative://authorizationRequired?url=whNative://webview?url=$page"),
            open("whsbkh://?action=openURLWithLogin&url=$page"))

        val elsewhere = "https://www.example.org/news"
        // A host outside the app's pages becomes one EXTERNAL_NAVIGATION action whose target is
        // the link itself; single() also asserts that nothing else is dispatched.
        assertEquals(ActionType.EXTERNAL_NAVIGATION to elsewhere, open(elsewhere, tapped = false).single())
    }

    @Test
    fun aPageBehindLoginKeepsAllItsQueryParameters() {
        val page = "https://www.sportsbook.example/help?topic=bets&lang=en"
        // The page is encoded so its own & stays inside the url parameter, and the decoded
        // parameter must still carry both topic and lang.
        val (_, target) = open("whsbkh://?action=openURLWithLogin&url=${Uri.encode(page)}").single()
        assertEquals("whNative://webview?url=$page", Uri.parse(target).getQueryParameter("url"))
    }

    @Test
    fun basecampNewsTvAndLiveChatRoutes() {
        val offers = "https://basecamp.sportsbook.example/offers"
        // The basecamp host and the openBasecampView action give the same OPEN_PROMOTIONS action,
        // and the news host gives OPEN_NEWS, each targeting the link.
        assertEquals(listOf(ActionType.OPEN_PROMOTIONS to offers), open(offers))
        assertEquals(listOf(ActionType.OPEN_PROMOTIONS to offers), open("whsbkh://?action=openBasecampView&url=$offers"))
        val story = "https://news.sportsbook.example/today"
        assertEquals(listOf(ActionType.OPEN_NEWS to story), open(story))

        val (tvType, tvTarget) = open("whsbkh://?action=openTV&streamUrl=https://stream.bookmaker.example/tv.m3u8").single()
        assertEquals(ActionType.AUTHORIZATION_REQUIRED, tvType)
        // TV is behind login. Decoding what follows ?url= gives the liveTv/start route with the
        // streamUrl parameter kept.
        val tv = Uri.parse(Uri.decode(tvTarget!!.substringAfter("?url=")))
        assertEquals("https://stream.bookmaker.example/tv.m3u8", tv.getQueryParameter("streamUrl"))
        assertEquals("whNative://liveTv/start", tv.toString().substringBefore("?"))

        // This CONTACT handler only records and never forwards, so the registered contact handler
        // is not reached in this test.
        handlers[ActionType.CONTACT] = object : ActionDispatcher {
            override fun dispatchInContext(context: Context, action: ExposedAction) { dispatched += action }
        }
        assertEquals(listOf(ActionType.CONTACT to "whNative://contact/liveChat"), open("whsbkh://?action=openLiveChat"))
    }

    /** A story link opens home first (without a reload), as does any link on a cold start (with one). */
    @Test
    fun storyLinksAndColdStartsOpenHomeFirst() {
        // Destructuring takes the first two actions. The bracketed numbers 12 and 34 reappear as g
        // and s in the login-gated openPeltedor target.
        val (home, story) = open("https://sports.bookmaker.example/?peltedor=[12,34]")
        assertEquals(ActionType.MAIN_WEB_VIEW to "whNative://main/skipLoading", home)
        assertEquals(ActionType.AUTHORIZATION_REQUIRED, story.first)
        assertTrue(Uri.decode(story.second!!.substringAfter("?url=")) == "appNative://openPeltedor?g=12&s=34")

        // A link already in the appNative scheme also opens home with skipLoading first, and keeps
        // its own query.
        val (nativeHome, native) = open("appNative://openPeltedor?g=12")
        assertEquals(ActionType.MAIN_WEB_VIEW to "whNative://main/skipLoading", nativeHome)
        assertEquals("appNative://openPeltedor?g=12", Uri.decode(native.second!!.substringAfter("?url=")))

        // On a cold start, even the offers link is preceded by a plain main action.
        AppColdBootStatusInjector.booleanAppColdBootStatus.value.enable()
        val offers = "https://basecamp.sportsbook.example/offers"
        assertEquals(listOf(ActionType.MAIN_WEB_VIEW to "whNative://main", ActionType.OPEN_PROMOTIONS to offers), open(offers))
    }
}
