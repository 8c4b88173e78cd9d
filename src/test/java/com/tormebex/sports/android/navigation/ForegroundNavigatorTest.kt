package com.tormebex.sports.android.navigation

import com.tormebex.config.activities.ForceUpgradeActivity
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.splashstatus.presentation.ServiceDownActivity
import com.tormebex.virtualwaitingroom.data.injector.TokenRepositoryInjector
import com.tormebex.virtualwaitingroom.presentation.VirtualWaitingRoomActivity
import config.provider.ConfigRepositoryProvider
import host.HostActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import smartupdate.SmartUpdateRepositoryProvider
import standin.StandInServer
import java.io.File

/** The app's return from background (AppStartupTask's ForegroundNavigator) to the screen it routes to. */
@RunWith(RobolectricTestRunner::class)
class ForegroundNavigatorTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forget() {
        ConfigRepositoryProvider.createConfigRepository().clear()
        StandInSiteStatus.forgetForegroundState()
    }

    /**
     * Polls with idleUntil, adding whatever startedScreens reports on each pass, and stops on the
     * first pass that leaves the list non-empty; the result is the screens started by this one
     * return, in order.
     */
    private fun returnFromBackground(screen: ActivityController<HostActivity>): List<String> {
        val routed = mutableListOf<String>()
        StandInSiteStatus.returnFromBackground(screen)
        StandInSiteStatus.idleUntil { routed.addAll(StandInSiteStatus.startedScreens()); routed.isNotEmpty() }
        return routed
    }

    @Test
    fun theSiteStatusIsCheckedOnEachReturnThenADueUpgradeReplacesTheTask() {
        StandInServer.start()
        // The smart update was just checked: no config refresh replaces the stored config meanwhile.
        SmartUpdateRepositoryProvider.smartUpdateRepository.checkedAt = System.currentTimeMillis()
        TokenRepositoryInjector.CACHED_TOKEN_REPOSITORY.clear()
        val screen = Robolectric.buildActivity(HostActivity::class.java).setup()
        // Drains the screens started while the host was being set up, so the first return's
        // assertion sees only what that return routes to.
        StandInSiteStatus.startedScreens()

        StandInSiteStatus.setState("down")
        assertEquals(listOf(ServiceDownActivity::class.java.name), returnFromBackground(screen))
        StandInSiteStatus.setState("active")
        assertEquals(listOf(VirtualWaitingRoomActivity::class.java.name), returnFromBackground(screen))

        // The service is up, and the stored config names a newer version, with no required one.
        StandInSiteStatus.setState("inactive")
        ConfigRepositoryProvider.createConfigRepository().clear()
        val config = JSONObject(File("stubs/server/data/config/config.json").readText())
        config.getJSONObject("smartupdate").put("latest", JSONObject().put("version", "9.0.0"))
        File(app.filesDir, "config.json").writeText(config.toString())
        assertEquals(listOf(ForceUpgradeActivity::class.java.name), returnFromBackground(screen))
        // The upgrade screen replaces the task, so the host activity is finishing rather than left
        // beneath it.
        assertTrue(screen.get().isFinishing)
    }
}
