package com.tormebex.racing

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.tormebex.sports.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RacingWidgetTest {

    @Test
    fun refreshFetchesTheNextOffsAndATapOpensTheRaceCard() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val provider = BridaTorWidgetProvider()
        // The widget is placed: AppWidgetManager updates it, then its refresh button is pressed.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app))
            .createWidget(BridaTorWidgetProvider::class.java, R.layout.horse_racing_widget)
        provider.onReceive(app, Intent("com.example.racing.REFRESH_ACTION"))
        val deadline = System.currentTimeMillis() + 20_000
        while (!app.getFileStreamPath("next_offs.json").exists() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(app.getFileStreamPath("next_offs.json").exists())

        val factory = Robolectric.setupService(BridaTorWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        factory.onDataSetChanged()
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals("14:05 Ascot", row.findViewById<TextView>(R.id.raceTitle).text.toString())
        assertEquals("Class 4, 2m, 3f, Jumps", row.findViewById<TextView>(R.id.raceName).text.toString())
        assertEquals("No race", factory.getViewAt(3).apply(app, FrameLayout(app))
            .findViewById<TextView>(R.id.raceTitle).text.toString())

        provider.onReceive(app, Intent("com.example.racing.ITEM_ACTION").putExtra("EXTRA_RACE_EVENT_ID", "OB_EV1001"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://sports.bookmaker.example/betting/en-gb/horse-racing/racecard/OB_EV1001", opened.dataString)
        assertTrue(opened.getBooleanExtra("racingWidget", false))
    }
}
