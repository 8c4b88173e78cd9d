/*
 * Drives WebComponentBridge.onMessage with page topics and checks two outputs. The first is the
 * local broadcasts on the native actions. The second is the load-time analytics from the component
 * load tracker, which measures only banner and betslip. Every event the tracker's analytics sends
 * is collected into events.
 */
package app.bridge

import analytics.CachedEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import broadcastsender.ActionHandlers
import com.tormebex.config.model.InterceptAction
import componentevents.ComponentEventParser
import json.Json
import launcher.ActionLauncherProvider
import obbezo.WebComponentLoadTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timing.ComponentDurationCalculator
import webanalytics.AnalyticsTrackerImpl

@RunWith(RobolectricTestRunner::class)
class WebComponentBridgeTest {
    private val events = mutableListOf<CachedEvent>()
    private val bridge = WebComponentBridge(
        ActionHandlers(),
        WebComponentLoadTracker(setOf("banner", "betslip"), ComponentDurationCalculator(),
            AnalyticsTrackerImpl { events += it }, ComponentEventParser()),
        ActionLauncherProvider.dispatcher,
        Json.jsonMapper()
    )

    /**
     * Registers a receiver for the action before any message arrives and returns the live list it
     * fills. The list stays empty until the main looper runs.
     */
    private fun received(action: String): List<Intent> = mutableListOf<Intent>().also { list ->
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { list += intent }
        }, IntentFilter(action))
    }

    @Test
    fun pageTopicsReachTheScreensAsLocalBroadcasts() {
        val betslipShown = received(InterceptAction.BETSLIP_SHOWN.nativeAction)
        val balance = received(InterceptAction.UPDATE_BALANCE.nativeAction)
        bridge.onMessage("betslip.openingBetslip", "{}")
        bridge.onMessage("betslip.closeDrawers", "{}")
        bridge.onMessage("gameUpdateBalance", "{\"balance\": 12.5}")
        // Local broadcasts are delivered from the main looper, so idling it hands them over before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the betslip sends true and closing the drawers sends false, in that order.
        assertEquals(listOf(true, false), betslipShown.map { it.getBooleanExtra("extraData", false) })
        // The balance from the JSON body arrives as a float extra.
        assertEquals(12.5f, balance.single().getFloatExtra("extraNewBalance", 0f))
    }

    @Test
    fun componentLoadTimesAreReportedOnceEveryMeasuredComponentIsReady() {
        bridge.onMessage("wh.sb.component.load", "{\"name\":\"banner\",\"timestamp\":1000}")
        bridge.onMessage("wh.sb.component.load", "{\"name\":\"betslip\",\"timestamp\":1100}")
        bridge.onMessage("wh.sb.component.ready", "{\"name\":\"banner\",\"timestamp\":1350}")
        // Betslip is not ready yet, so nothing is reported.
        assertTrue(events.isEmpty())
        bridge.onMessage("wh.sb.component.ready", "{\"name\":\"betslip\",\"timestamp\":1600}")
        // Each duration is ready minus load: banner 1350-1000=350, betslip 1600-1100=500. The
        // second event's time is 500, the longer of the two.
        assertEquals(mapOf("banner" to 350L, "betslip" to 500L), events[0].map)
        assertEquals(500L, events[1].map["time"])
    }
}
