package com.tormebex.nsdk.sidemenu.view

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.app.Activity
import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppConfigProvider
import com.tormebex.config.model.AppConfig
import com.tormebex.config.model.AppConfig2
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import menu.SideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.links2.ActionListParser
import app.listeners.StringEventListener
import app.uri.UriUtils
import com.google.gson.Gson
import com.tormebex.webview.activities.WebViewActivity
import com.tormebex.drawerizer.SideMenuWrapper
import deeplink.AuthorizationRequiredMapperProvider
import drawer.DrawerDisplayer
import drawer.badge.BadgeMenuItemView
import sidemenu.SideMenuIconsConfiguration
import sidemenuicons.SideMenuIconsConfigHolder
import sidemenuinjection.SideMenuAnalyticsInjector
import json.JsonMapper
import launcher.ActionLauncherProvider
import menu.actions.MenuActionHandler
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import sidemenu6.CheckableMenuItem
import solmevio.UrlActionResolver
import sidemenu7.RepositoryFactory
import sidemenu7.SideMenuConfig
import standin.StandInServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The drawer, hosted as MainActivity hosts it (a SideMenuView in a DrawerLayout), showing the menu fetched from the CMS. */
@RunWith(RobolectricTestRunner::class)
class SideMenuDrawerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val drawer = DrawerLayout(activity)
    private val sideMenu = SideMenuView(activity)
    private val tapped = mutableListOf<SideMenuItem>()

    private fun fetchedMenu(): Array<SideMenuItem> {
        StandInServer.start()
        val settings = AppConfig(AppConfig.Builder().apply { sideMenuBaseUrl = "https://static.sportsbook.example/" })
        AppConfigProvider.instance = AppConfig2(AppConfig2.Builder().apply { applicationSettings = settings })
        val service = Robolectric.setupService(SideMenuFetchingJobService::class.java)
        service.onStartJob(null)
        service.executorService.shutdown()
        service.executorService.awaitTermination(20, TimeUnit.SECONDS)
        return SideMenuConfig.sideMenuRepository.provide().items
    }

    // The fetched menu stays in the process-wide memory cache otherwise.
    @After
    fun clearCache() = RepositoryFactory.fastRepository.clear()

    private var screen: ActivityController<MainActivity>? = null

    // A main screen left running (or its looper not idled) breaks later Compose tests in the same JVM.
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    private fun openDrawer(items: Array<SideMenuItem>) {
        drawer.addView(FrameLayout(activity))
        drawer.addView(sideMenu, DrawerLayout.LayoutParams(600, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START))
        activity.setContentView(drawer)
        sideMenu.defaultTitle = "Menu"
        sideMenu.onItemClick = { tapped += it }
        sideMenu.items = items
        drawer.openDrawer(GravityCompat.START)
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(listId: Int): Map<String, View> {
        val list = sideMenu.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.side_menu_item_title).text.toString() }
    }

    @Test
    fun theDrawerShowsTheFetchedMenuAndAGroupTapOpensItsSubmenu() {
        openDrawer(fetchedMenu())
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The submenu waits off to the side.
        assertEquals(600f, sideMenu.findViewById<View>(R.id.side_menu_sub_menu).translationX)

        // Root items of every kind; children (today's racing, the station) wait in their groups.
        val main = rows(R.id.side_menu_menu)
        assertEquals(
            listOf("In-Play", "Football", "Tennis", "Quick links", "Promotions", "Horse Racing"),
            main.keys.take(6),
        )
        assertFalse(main.containsKey("Today's racing"))
        assertEquals("(12)", main.getValue("Football").findViewById<TextView>(R.id.side_menu_item_badge).text)

        main.getValue("Horse Racing").performClick()
        idle()
        assertEquals("Horse Racing", tapped.last().title)
        assertEquals("Horse Racing", sideMenu.findViewById<TextView>(R.id.side_menu_titlebar_title).text)
        // The submenu slides over the menu with the group's children.
        val subMenu = sideMenu.findViewById<RecyclerView>(R.id.side_menu_sub_menu)
        assertEquals(0f, subMenu.translationX)
        val sub = rows(R.id.side_menu_sub_menu)
        assertEquals(setOf("Today's racing"), sub.keys)

        // A tapped item reaches the host (which runs its action).
        sub.getValue("Today's racing").performClick()
        assertEquals("today", tapped.last().slug)

        // Back returns to the root menu under the default title.
        sideMenu.findViewById<View>(R.id.side_menu_titlebar_back).performClick()
        idle()
        assertEquals("Menu", sideMenu.findViewById<TextView>(R.id.side_menu_titlebar_title).text)
        assertTrue(rows(R.id.side_menu_sub_menu).isEmpty())
        assertEquals(subMenu.width.toFloat(), subMenu.translationX)
    }

    @Test
    fun checkingARadioToggleUnchecksItsSiblings() {
        val items = fetchedMenu()
        openDrawer(items)
        val (first, second) = items.filterIsInstance<CheckableMenuItem>().filter { it.parentId == null }
        sideMenu.setItemChecked(second)
        idle()
        assertTrue(second.isChecked)
        assertFalse(first.isChecked)
        val main = rows(R.id.side_menu_menu)
        assertTrue(main.getValue(second.title).findViewById<TextView>(R.id.side_menu_item_title).isActivated)
        assertFalse(main.getValue(first.title).findViewById<TextView>(R.id.side_menu_item_title).isActivated)
    }

    @Test
    fun aTappedItemRunsItsActionThroughTheAppsDispatchAndClosesTheDrawer() {
        openDrawer(fetchedMenu())
        val stopped = mutableListOf<String>()
        // MainActivity's drawer wiring: the wrapper (Drawerizer) over the view, the rich inbox renderer, the
        // menu's icon provider and the item click handler; the host closes its drawer.
        SideMenuIconsConfigHolder.configuration = SideMenuIconsConfiguration(null, null, AuthorizationRequiredMapperProvider.provide())
        val handler = MenuActionHandler(
            activity, ActionLauncherProvider.dispatcher, ActionListParser(JsonMapper(Gson()), UrlActionResolver()),
            object : StringEventListener {
                override fun onStarted(value: String) {}
                override fun onStopped(value: String) { stopped += value }
            },
            UriUtils(), SideMenuIconsConfigHolder.configuration.actionTransformer,
        )
        var closed = false
        val host = object : DrawerDisplayer {
            override fun setDrawerLocked(locked: Boolean) {}
            override fun closeDrawers() { closed = true }
        }
        val iconProvider = SideMenuAnalyticsInjector.get()
        SideMenuWrapper(sideMenu, host, BadgeMenuItemView(activity.application, iconProvider), iconProvider, handler)

        rows(R.id.side_menu_menu).getValue("Promotions").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("/promotions", started.data.toString())
        assertEquals(listOf("Promotions"), stopped)
        assertTrue(closed)
    }

    @Test
    fun theMainScreensMenuButtonOpensTheDrawerWithTheMenuAndSchedulesItsFetch() {
        // Nothing fetched yet: the app's default menu.
        RepositoryFactory.fastRepository.clear()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen!!.get()
        // The side menu is inflated off the main thread and added to the drawer when ready.
        val end = System.currentTimeMillis() + 10_000
        while (main.drawerizerOrNull() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Home", main.drawerizer.sideMenu.items.first().title)
        val before = main.drawerizer.sideMenu.items.map { it.id }.sorted()
        val jobs = activity.getSystemService(JobScheduler::class.java)
        val fetchScheduled = { jobs.allPendingJobs.any { it.service.className == SideMenuFetchingJobService::class.java.name } }
        assertFalse(fetchScheduled())

        shadowOf(main).clickMenuItem(android.R.id.home)
        // Robolectric draws nothing: the drawer's slide settles on the draw pass's computeScroll.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            main.drawerLayout.computeScroll()
        }
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The menu's rows show: the empty submenu waits off to the side.
        val subMenu = main.drawerLayout.findViewById<View>(R.id.side_menu_sub_menu)
        assertTrue(subMenu.width > 0 && subMenu.translationX == subMenu.width.toFloat())
        // Each row that shows an icon slot shows an icon (the drawables the rows' icon ids name).
        val list = main.drawerLayout.findViewById<RecyclerView>(R.id.side_menu_menu)
        val icons = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.side_menu_item_icon) }
        assertTrue(icons.isNotEmpty() && icons.all { it.visibility != View.VISIBLE || it.drawable != null })
        // The in-play group's submenu gets the in-play entry alone; the rest of the menu stays as it was.
        val items = main.drawerizer.sideMenu.items
        val inplay = items.single { it.slug == "inplay-menu" }
        assertEquals(listOf("inplay-all"), items.filter { it.parentId == inplay.id }.map { it.slug })
        assertEquals(before, items.map { it.id }.sorted())
        // Opening the drawer asks for the CMS menu again: the app's fetch job is scheduled.
        assertTrue(fetchScheduled())
    }
}
