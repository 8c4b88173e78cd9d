package com.tormebex.racing

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.newrelic.agent.android.NewRelic
import com.tormebex.sports.android.R
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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

    /**
     * JUnit makes a new test instance for each test, so this is the application of the test that
     * is running.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The host's job scheduler runs the enqueued work: WorkManager makes its worker with the app's configuration. */
    @OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun runWork(name: String): ListenableWorker.Result {
        // single() throws unless exactly one work item is queued under the unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
        // The app itself is the Configuration.Provider, so the worker comes from the same factory
        // the app gives WorkManager.
        val config = (app as Configuration.Provider).workManagerConfiguration
        // Runs each task at once on the calling thread.
        val direct = Executor { it.run() }
        // WorkManager tags work with its worker's class name, the only tag with a dot here. The
        // parameters give empty input, attempt and generation 0, and progress and foreground
        // updaters whose futures never complete.
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, work.tags.single { it.contains('.') },
            WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, direct,
                WorkManagerTaskExecutor(direct), config.workerFactory, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }))
        // off the main thread, which the worker's widget refresh switches to
        val result = GlobalScope.async(Dispatchers.IO) { (worker as CoroutineWorker).doWork() }
        // There is no deadline: each round idles the main looper, so the worker's switch to the
        // main thread can run, then waits 50 ms.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Reached only once isCompleted holds; if doWork threw, getCompleted throws that exception
        // here.
        return result.getCompleted()
    }

    private fun awaitFile(file: File) {
        // Twenty seconds from now, in wall time.
        val deadline = System.currentTimeMillis() + 20_000
        // Pumps the main looper like runWork, but checks for the file rather than a result.
        while (!file.exists() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Fails the test if the deadline passed with no file.
        assertTrue(file.exists())
    }

    @Test
    fun placingTheWidgetSchedulesItsLoadItsRefreshLoadsAgainAndATapOpensTheRaceCard() {
        StandInServer.start()
        // The file the load writes in the app's files directory; whether it exists is the test's
        // only sign of a finished load.
        val cache = app.getFileStreamPath("next_offs.json")
        // The app's start turned the provider on as its config says (BridaTorConfigModule).
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, BridaTorWidgetProvider::class.java)))
        // The widget is placed: AppWidgetManager enables the provider, which tracks the setup and
        // schedules the next-offs load, and updates it.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Cleared first, so the single event expected is the one the placement records.
        NewRelic.recordedEvents.clear()
        val widgetId = widgets.createWidget(BridaTorWidgetProvider::class.java, R.layout.horse_racing_widget)
        // Compares the second item of each recorded event; exactly one setup event is expected.
        assertEquals(listOf("BridaTorWidgetSetup"), NewRelic.recordedEvents.map { it[1] })
        assertEquals(ListenableWorker.Result.success(), runWork("NEXT_OFFS_WORKER"))
        // A successful run must also have written the cache.
        assertTrue(cache.exists())

        // The widget's refresh button loads them again.
        cache.delete()
        // The click starts a load in the app, with no runWork call, so the test waits for the file
        // instead.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.btn_refresh).performClick()
        awaitFile(cache)

        val factory = Robolectric.setupService(BridaTorWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // Loads the rows from the cache; getViewAt is only read after this.
        factory.onDataSetChanged()
        // Applies the row's RemoteViews into a throwaway parent, so its text views can be read.
        val row = factory.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals("14:05 Ascot", row.findViewById<TextView>(R.id.raceTitle).text.toString())
        assertEquals("Class 4, 2m, 3f, Jumps", row.findViewById<TextView>(R.id.raceName).text.toString())
        // The row at index 3 is expected to show the placeholder title.
        assertEquals("No race", factory.getViewAt(3).apply(app, FrameLayout(app))
            .findViewById<TextView>(R.id.raceTitle).text.toString())

        // A row's tap: the list's template with the row's event id, to the manifest's receiver.
        app.sendBroadcast(Intent("com.example.racing.ITEM_ACTION")
            .setComponent(ComponentName(app, BridaTorWidgetProvider::class.java)).putExtra("EXTRA_RACE_EVENT_ID", "OB_EV1001"))
        // The receiver runs on the main looper, so idling delivers the broadcast before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The race card address ends with the event id sent in the broadcast's extra.
        assertEquals("https://sports.bookmaker.example/betting/en-gb/horse-racing/racecard/OB_EV1001", opened.dataString)
        // The started intent carries a racingWidget flag set to true.
        assertTrue(opened.getBooleanExtra("racingWidget", false))
    }

    @Test
    fun theRefreshKeepsTheWidgetsButtons() {
        StandInServer.start()
        val cache = app.getFileStreamPath("next_offs.json")
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // As a launcher does, the host builds the widget afresh from each full update's views.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val widgetId = widgets.createWidget(BridaTorWidgetProvider::class.java, R.layout.horse_racing_widget)
        // The second click works only if the views rebuilt after the first refresh still have the
        // button's click handling.
        repeat(2) {
            // Deleted before each click, so awaitFile sees only a fresh write.
            cache.delete()
            widgets.getViewFor(widgetId).findViewById<View>(R.id.btn_refresh).performClick()
            awaitFile(cache)
        }
    }
}
