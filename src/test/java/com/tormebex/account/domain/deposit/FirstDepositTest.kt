/*
 * Checks that one first-deposit broadcast, sent to the app's own package, leads to exactly one
 * tracked analytics event named FTD at affiliate level. The test swaps
 * ComponentHolder.defaultComponent for a FlowObserver that collects each CachedEvent. It puts the
 * previous component back in finally, so later tests get the real sinks even if sending throws.
 */
package com.tormebex.account.domain.deposit

import analytics.CachedEvent
import android.content.Intent
import android.os.Looper
import app.flow.FlowObserver
import app.provider.ComponentHolder
import com.tormebex.nsdk.analytics.EventLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstDepositTest {

    @Test
    fun firstDepositBroadcastIsTrackedOnce() {
        val app = RuntimeEnvironment.getApplication()
        val sinks = ComponentHolder.defaultComponent
        val tracked = mutableListOf<CachedEvent>()
        ComponentHolder.defaultComponent = FlowObserver { tracked.add(it) }
        try {
            // The receiver the manifest declares for the first-deposit action reports it to the
            // app's account analytics: one FTD event for the affiliate sink.
            app.sendBroadcast(Intent("com.example.app.account.FIRST_DEPOSIT").setPackage(app.packageName))
            // Receivers run on the main looper, and idling it delivers the broadcast before the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ComponentHolder.defaultComponent = sinks
        }

        // Comparing the whole list also fails on a duplicate event or a wrong level.
        assertEquals(listOf("FTD" to EventLevel.AFFILIATE), tracked.map { it.event.name to it.event.level })
    }
}
