package com.tormebex.peltedor

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.activity.ComponentActivity
import app.auth.state.LoginStatusHolder
import app.peltedor.config.PeltedorConfiguration
import com.google.gson.Gson
import com.tormebex.config.model.AppConfig2
import com.tormebex.nsdk.jsbridge.JsBridge
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.DeepLinksHandlerActivity
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.config.modules.PeltedorConfigModule
import org.robolectric.RuntimeEnvironment
import app.stories.PeltedorEvent2
import launcher.ActionLauncherProvider
import auth.storage.PreferencesTicketStore
import com.fentavio.peltedor.PeltedorView
import com.tormebex.login.model.LoginStatus
import com.tormebex.peltedor.presentation.view.PeltedorWidget
import com.tormebex.sports.android.peltedor.LoginTokenProvider
import com.tormebex.sports.android.peltedor.UserLoggedInStatusFlowProvider
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.flow.MutableStateFlow
import observable.ObservableValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storylyfilter.PeltedorPageFilter
import storylyprovider.OverlayVisibilityFlowProvider
import storylyprovider.StoriesSegmentFlowProvider

/** The stories bar hosted as MainActivity hosts it: bound in onCreate, collecting once attached. */
@RunWith(RobolectricTestRunner::class)
class PeltedorWidgetTest {
    private val loginStatus = ObservableValue<LoginStatus>().apply { setValue(LoginStatus.LOGGED_IN) }
    private val segment = MutableStateFlow("homepage")
    private val overlay = MutableStateFlow(false)
    private val pageFilter = PeltedorPageFilter(listOf("/my-account"))
    private val events = mutableListOf<PeltedorEvent2>()
    private var screen: ActivityController<*>? = null

    /** Idles after the destroy: a Compose dispatch left posted would stop every later test's Compose coroutines. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        idle()
        StandInSiteStatus.forgetForegroundState()
    }

    private fun host(): Pair<PeltedorWidget, PeltedorView> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        screen = controller
        val activity = controller.get()
        val widget = PeltedorWidget(activity)
        activity.setContentView(widget)
        widget.bind(
            PeltedorConfiguration(peltedorSegments = mapOf(), storyUrlsBlockList = listOf("/my-account"), featureEnabled = true),
            UserLoggedInStatusFlowProvider(loginStatus),
            object : StoriesSegmentFlowProvider { override fun getSegmentFlow() = segment },
            pageFilter,
            object : OverlayVisibilityFlowProvider { override val overlayVisibility = overlay },
            LoginTokenProvider(PreferencesTicketStore(activity.getSharedPreferences("t", 0))),
        ) { events.add(it) }
        controller.start().resume().visible()
        idle()
        return widget to widget.getChildAt(0) as PeltedorView
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun PeltedorView.groupViews(): ViewGroup = ((getChildAt(0) as HorizontalScrollView).getChildAt(0) as ViewGroup)

    @Test
    fun hidesWhenLoggedOutOrAnOverlayOrABlockedPageShows() {
        val (widget, _) = host()
        overlay.value = true
        idle()
        assertEquals(View.GONE, widget.visibility)
        overlay.value = false
        idle()
        assertEquals(View.VISIBLE, widget.visibility)
        pageFilter.allowedState.value = false
        idle()
        assertEquals(View.GONE, widget.visibility)
        pageFilter.allowedState.value = true
        loginStatus.setValue(LoginStatus.LOGGED_OUT)
        idle()
        assertEquals(View.GONE, widget.visibility)
    }

    @Test
    fun anOpenPeltedorActionOpensItsStory() {
        val (_, peltedorView) = host()
        val spec = ExposedAction.ExposedActionSpec().apply {
            type = ActionType.OPEN_PELTEDOR
            target = "whNative://openPeltedor?g=g-racing&s=s-4&play=s"
        }
        // Through the app's action registry, as a deep link's action is dispatched.
        ActionLauncherProvider.dispatcher.dispatchInContext(peltedorView.context, ExposedAction(spec))
        idle()
        assertEquals("s-4", peltedorView.o!!.story.uniqueId)
    }

    @Test
    fun onTheMainScreenTheBarShowsThePagesStoriesAndAStoryActionOpensItsLink() {
        // The config enables stories (PeltedorConfigModule, as at start) for the home page's path; the user is logged in.
        PeltedorConfigModule().install(Gson().fromJson("""{"peltedor":{"featureEnabled":true,"peltedorSegments":{"/":"homepage"}}}""", AppConfig2::class.java))
        LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_IN)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen!!.get() as MainActivity
        try {
            // The page's bus is ready and reports a page change: the segment script runs in the page, which answers its path.
            val webView = activity.webViewContainer.getWebView()!!
            val page = shadowOf(webView).getJavascriptInterface("nsdkBridge") as JsBridge
            page.nativeCallback("""{"topic":"messageBus.status","timestamp":1,"headers":{},"data":"ready"}""")
            page.nativeCallback("""{"topic":"navigation.pageChanged","timestamp":2,"headers":{},"data":{}}""")
            idle()
            assertEquals("window.location.pathname", shadowOf(webView).lastEvaluatedJavascript)
            shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"/\"")
            idle()

            val widget = activity.findViewById<PeltedorWidget>(R.id.peltedor_view)
            val peltedorView = widget.getChildAt(0) as PeltedorView
            assertEquals(View.VISIBLE, widget.visibility)
            assertEquals(listOf("g-home-1", "g-home-2"), peltedorView.storyGroups.map { it.uniqueId })
            peltedorView.groupViews().getChildAt(0).performClick()
            idle()
            peltedorView.o!!.view.performClick()
            idle()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(DeepLinksHandlerActivity::class.java.name, opened.component!!.className)
            assertEquals("whNative://openPage?url=%2Fbetting%2Fen-gb%2Ffootball", opened.dataString)
        } finally {
            LoginStatusHolder.loginStatus.setValue(LoginStatus.LOGGED_OUT)
        }
    }
}
