/*
 * Tests the Compose bottom tab bar in two places: on a bare ComponentActivity fed by two
 * MutableStateFlows (page hash and betslip), and inside MainActivity as the app builds it. host()
 * installs the tab bar configuration and a recording PUBLISH_MESSAGE handler before binding, so
 * taps land in tabChanges and dispatched. Assertions walk the semantics tree of the ComposeView's
 * first child. Taps find a label, then climb to the nearest ancestor that has OnClick. After each
 * test the handler is removed, any built screen is closed and the main looper is idled.
 */
package com.tormebex.tabbar

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dispatch.ActionDispatcher
import app.state.StateSource
import betslip.BetslipState
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.tabbar.presentation.theme.tabBarColorScheme
import com.tormebex.tabbar.presentation.view.bindTabBar
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import kotlinx.coroutines.flow.MutableStateFlow
import launcher.ActionLauncherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tabbar.TabBarModuleConfiguration
import tabbarstate.TabBarModuleConfigurationHolder

/** The bottom tab bar mounted the way MainActivity mounts it, on a ComposeView. */
@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    /**
     * The hash the bar reads as the page's current place. It starts empty, and one test sets it to
     * top-games so the Vegas tab counts as showing.
     */
    private val pageHash = MutableStateFlow("")
    /**
     * Starts with 2 as its first argument, which the first test expects to find among the bar's
     * labels.
     */
    private val betslip = MutableStateFlow(BetslipState(2, 0))
    /**
     * Holds each value the bar passes to its change callback, for example vegas after a Vegas tap.
     */
    private val tabChanges = mutableListOf<String>()
    /**
     * Every action the recording PUBLISH_MESSAGE handler receives, in order. Tests read only the
     * last one.
     */
    private val dispatched = mutableListOf<ExposedAction>()
    private lateinit var view: ComposeView
    private var mainScreen: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    private var hostScreen: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /**
     * Configuration and handler are set before bindTabBar, so the bar's first composition and its
     * first tap already see them.
     */
    private fun host() {
        // As the fetched config's tab bar section installs it (the built-in default has no server).
        TabBarModuleConfigurationHolder.configuration = TabBarModuleConfiguration("https://api.bookmaker.example/", "tabbar/view-config")
        // Replaces whatever PUBLISH_MESSAGE handler the shared dispatcher held. unregister removes
        // it again after each test.
        ActionLauncherProvider.dispatcher.register(ActionType.PUBLISH_MESSAGE, object : ActionDispatcher {
            override fun dispatchInContext(context: Context, action: ExposedAction) { dispatched += action }
        })
        hostScreen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = hostScreen!!.get()
        view = ComposeView(activity)
        activity.setContentView(view)
        view.bindTabBar(
            object : StateSource<String> { override fun stateFlow() = pageHash },
            object : StateSource<BetslipState> { override fun stateFlow() = betslip },
        ) { tabChanges += it }
        // Lets the first composition and the flow collection run before any test reads the
        // semantics tree.
        idle()
    }

    @After
    fun unregister() {
        // The dispatcher outlives the test, so the handler registered here is removed rather than
        // left in place for the next test.
        ActionLauncherProvider.dispatcher.handlers.remove(ActionType.PUBLISH_MESSAGE)
        // Closed, then idled: a running main screen or a Compose dispatch left posted would stop later tests' screens.
        mainScreen?.pause()?.stop()?.destroy()
        // A host left running would keep its tab bar observing the process-wide login status.
        hostScreen?.pause()?.stop()?.destroy()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks depth-first, each parent before its children, over the unmerged tree, so each label
     * stays its own node instead of being merged into its clickable parent.
     */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        // Casts the ComposeView's first child to ViewRootForTest; this throws if nothing has been
        // composed into the view yet.
        walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * getLocationInWindow fills x at index 0 and y at index 1, so this returns the view's top edge
     * in window pixels.
     */
    private fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /**
     * Flattens the text values of all nodes. A node with no Text property contributes an empty
     * list through orEmpty.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(title: String) {
        // first throws when no node shows the title, so a missing tab fails here rather than at a
        // later assertion.
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        var clickable: SemanticsNode? = node
        // A label node often has no click action of its own, so the loop climbs parents until one
        // has OnClick. Reaching the root without one leaves null, and the !! below throws.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the click's posted effects, such as the dispatch and state updates, before the
        // caller asserts on them.
        idle()
    }

    @Test
    fun showsTheConfiguredTabsWithTheBetslipCount() {
        host()
        val texts = texts()
        // The message lists every text found, so a failure shows which labels were present.
        for (title in listOf("Sports", "Betslip", "Vegas")) assertTrue(texts.toString(), title in texts)
        assertTrue(texts.toString(), "2" in texts)
        // Raises the first value from 2 to 5. The idle lets the bar recompose before the new count
        // is looked for.
        betslip.value = BetslipState(5, 1)
        idle()
        assertTrue(texts().toString(), "5" in texts())
    }

    @Test
    fun aTapRunsTheTabsActionAndASecondTapItsOther() {
        host()
        tap("Vegas")
        assertEquals(listOf("vegas"), tabChanges)
        // The action's target is used as the failure message, and it must mention top-games after
        // the first Vegas tap.
        assertTrue(dispatched.last().target, dispatched.last().target.contains("top-games"))
        // Once the page shows the tab, a tap on it goes back home.
        pageHash.value = "top-games"
        idle()
        tap("Vegas")
        // A second tap on a showing tab must dispatch a target carrying an empty hash.
        assertTrue(dispatched.last().target, dispatched.last().target.contains("'hash': ''"))
    }

    @Test
    fun theMainScreenShowsTheConfiguredTabsAndATapRunsTheTabsAction() {
        // The main screen as the app starts it: TabBarConfigModule installed the built config's tab bar server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Built without an intent. view is then pointed at the main screen's own bar, so nodes()
        // and tap() read that bar instead of a host's.
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        view = mainScreen!!.get().findViewById(R.id.bottomTabBar)
        idle()
        for (title in listOf("Sports", "Betslip", "Vegas")) assertTrue(texts().toString(), title in texts())
        // A bar at the bottom with its labels in it; the page fills the space between the app bar and the bar.
        val labels = nodes().filter { it.config.getOrNull(SemanticsProperties.Text) != null }
        // Each labelled node must have non-empty bounds and end no lower than the bar's height.
        assertTrue(labels.all { !it.boundsInRoot.isEmpty && it.boundsInRoot.bottom <= view.height })
        val (appBar, web) = listOf(R.id.main_appBar, R.id.main_webViewContainer).map { mainScreen!!.get().findViewById<View>(it) }
        // Pairs the app bar's bottom with the web container's top, and the tab bar's top with the
        // web container's bottom. Both pairs must match, so the page fills exactly the space
        // between the two bars.
        assertEquals(listOf(top(appBar) + appBar.height, top(view)), listOf(top(web), top(web) + web.height))
        // The main screen's own publish handler, noted on the way.
        val publish = ActionLauncherProvider.dispatcher.handlers.getValue(ActionType.PUBLISH_MESSAGE)
        // The wrapper records each action and then forwards it, so the main screen's own handling
        // still runs.
        ActionLauncherProvider.dispatcher.register(ActionType.PUBLISH_MESSAGE, object : ActionDispatcher {
            override fun dispatchInContext(context: Context, action: ExposedAction) { dispatched += action; publish.dispatchInContext(context, action) }
        })
        tap("Vegas")
        assertTrue(dispatched.last().target, dispatched.last().target.contains("top-games"))
    }

    @Test
    fun theThemesPrimaryIsTheBrandColour() {
        // Compares the packed ARGB Long against the theme's primary; equality is on the exact
        // colour value.
        assertEquals(Color(0xFF00143C), tabBarColorScheme.primary)
    }
}
