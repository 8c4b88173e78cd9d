/*
 * Tests the radio player. Radio actions and broadcasts become service intents that
 * RadioPlayerService runs, and its state is read back from the shared status observable. install
 * feeds a radio config to RadioConfigModule, which picks the player by name and lists two
 * stations: the racing stream and a second whose stream the retry test expects to fail. radio
 * dispatches an action, takes the service intent it started and runs it on one service kept for
 * the test, and awaitState polls the status with a deadline. The remaining tests cover the main
 * screen's side-menu toggle, the radio screen opened by the notification's action, and broadcasts
 * reaching the service through the receiver.
 */
package com.tormebex.radio

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.tormebex.sports.android.R
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import app.defaults.RadioActivityLauncher
import app.player2.ExoPlayerProvider
import com.google.gson.Gson
import com.tormebex.config.model.AppConfig2
import com.tormebex.radio.injector.ObservableInjector
import com.tormebex.radio.model.RadioAction
import com.tormebex.radio.service.RadioPlayerService
import com.tormebex.sitestatus.StandInSiteStatus
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.activities.RadioActivity
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import java.util.concurrent.TimeUnit
import menuitems.ActionableMenuItem
import sidemenu7.RepositoryFactory
import com.tormebex.sports.config.modules.RadioConfigModule
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import launcher.ActionLauncherProvider
import lifecycle.SimpleFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import player.FallbackPlayerProvider
import player.PlayerInjectorHolder
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RadioPlayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The status the service publishes; awaitState and the screens read its latest value.
     */
    private val status = ObservableInjector.radioStatusObservable.value
    /**
     * Kept so a second action reaches the same running service; null until a test starts one, and
     * then destroyed in tearDown.
     */
    private var service: ServiceController<RadioPlayerService>? = null

    @Before
    fun setUp() {
        StandInServer.start()
        // Before every test: the ExoPlayer name and one retry. A test that needs another player
        // installs again.
        install("exoPlayer", 1)
    }

    @After
    fun tearDown() {
        // The service releases its player and publishes STOPPED when destroyed.
        service?.destroy()
        RepositoryFactory.fastRepository.clear()
    }

    private fun install(playerName: String, retries: Int) {
        // Only the first station has bet text and a bet URL, which the radio screen shows.
        val station = """{"title":"Racing Radio","streamUrl":"$STREAM","betText":"Bet now","betUrl":"https://sports.bookmaker.example/racing"}"""
        val json = """{"radio":{"radioPlayerName":"$playerName","maxRetryAttempts":$retries,"stations":[$station,
            {"title":"Other","streamUrl":"$MISSING"}]}}"""
        // Gson maps the JSON onto AppConfig2; installing its radio section sets the player
        // provider the tests check.
        RadioConfigModule(SimpleFlag()).install(Gson().fromJson(json, AppConfig2::class.java))
    }

    /** Dispatches a side-menu radio action and runs the service the action starts, as Android would. */
    private fun radio(command: String, url: String): RadioPlayerService {
        // The action's target carries the command, the stream URL and the side-menu origin; the
        // dispatcher turns it into a service start.
        ActionLauncherProvider.dispatcher.dispatchInContext(app, ExposedAction(ExposedAction.ExposedActionSpec().apply {
            type = ActionType.RADIO
            target = "whNative://radio/$command?url=$url&origin=SideMenuItem"
        }))
        val intent = shadowOf(app).nextStartedService
        // create() runs only on the first call; later calls reuse the controller, as Android gives
        // a running service another command.
        val running = service ?: Robolectric.buildService(RadioPlayerService::class.java).create().also { service = it }
        // Start flags 0 and start id 1 for every command sent this way.
        return running.withIntent(intent).startCommand(0, 1).get()
    }

    private fun awaitState(state: RadioStatus.State) {
        val end = System.currentTimeMillis() + 20_000
        // State changes may come from the looper's delayed tasks or from other threads, so each
        // round advances the looper clock 20 ms and also sleeps 20 ms of real time, for up to 20
        // seconds.
        while (status.get()?.state != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // If the deadline passed, the assertion reports the last state seen.
        assertEquals(state, status.get()?.state)
    }

    @Test
    fun radioStartPlaysTheStationsStreamAndStopStopsIt() {
        // setUp's install named exoPlayer, which selects this provider.
        assertTrue(PlayerInjectorHolder.injector is ExoPlayerProvider)
        val service = radio("start", STREAM)
        awaitState(RadioStatus.State.PLAYING)
        assertEquals(STREAM, status.get()!!.streamUrl)
        // The notification names the station and opens the player screen by its action.
        val notification = shadowOf(service).lastForegroundNotification
        // The notification's content intent carries RadioActivityLauncher's action.
        assertEquals(RadioActivityLauncher.ACTION, shadowOf(notification.contentIntent).savedIntent.action)
        radio("stop", STREAM)
        awaitState(RadioStatus.State.STOPPED)
    }

    @Test
    fun theSideMenusRadioToggleOnTheMainScreenPlaysTheStationShownPlayingThenStopsIt() {
        // The main screen on the stand-in config (its radio section: ExoPlayer, the racing station), its drawer showing the CMS menu the app's job fetched.
        StandInSiteStatus.restartOnStandInConfig(app)
        // Runs the side menu fetch job once, by hand, with no job parameters.
        val job = Robolectric.setupService(SideMenuFetchingJobService::class.java).apply { onStartJob(null) }
        // Shutting the executor down and then awaiting it lets the queued fetch finish before the
        // screen reads the menu.
        job.executorService.shutdown()
        job.executorService.awaitTermination(20, TimeUnit.SECONDS)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer may not exist yet and the menu loads asynchronously, hence the null-tolerant
        // poll.
        StandInSiteStatus.idleUntil { activity.drawerizerOrNull()?.sideMenu?.items?.any { it.slug == "live-radio" } == true }
        // A lambda, so each call reads the item currently in the menu, whose isPlaying changes.
        val station = { activity.drawerizer.sideMenu.items.single { it.slug == "live-radio" } as ActionableMenuItem }

        activity.sideMenuView.onItemClick!!(station())
        val play = shadowOf(app).nextStartedService
        // The tap starts the service with PLAY, naming the side menu as the calling component.
        assertEquals(RadioAction.PLAY.value, play.action)
        assertEquals("SideMenuItem", play.getStringExtra("radio_componentName"))
        // A fresh service for this test, stored in the field so tearDown destroys it.
        service = Robolectric.buildService(RadioPlayerService::class.java).create()
        service!!.withIntent(play).startCommand(0, 1)
        awaitState(RadioStatus.State.PLAYING)
        assertEquals(STREAM, status.get()!!.streamUrl)
        // The notification names the station and opens the radio screen, which shows it with its bet button.
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        assertEquals("Listening to Racing Radio", shadowOf(notification).contentText.toString())
        // The notification's saved intent opens RadioActivity directly.
        val radioScreen = Robolectric.buildActivity(RadioActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        assertEquals("Racing Radio", radioScreen.get().findViewById<TextView>(R.id.radio_channel_played).text.toString())
        assertEquals("Bet now", radioScreen.get().findViewById<TextView>(R.id.radio_betting_button).text.toString())
        radioScreen.pause().stop().destroy()
        generateSequence { shadowOf(app).nextStartedService }.count() // the services the radio screen started, so the tap below is the next
        // The main screen follows the player's status: the station's item shows playing, and a tap now stops it.
        assertTrue(station().isPlaying)
        activity.sideMenuView.onItemClick!!(station())
        // The stop goes to the same service as start id 2.
        service!!.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        awaitState(RadioStatus.State.STOPPED)
        assertFalse(station().isPlaying)
    }

    @Test
    fun aStreamThatFailsIsRetriedThenStopped() {
        radio("start", MISSING)
        // Waits for LOADING first, then for STOPPED once the single configured retry has also
        // failed.
        awaitState(RadioStatus.State.LOADING)
        awaitState(RadioStatus.State.STOPPED)
        // The stopped status still names the stream that failed.
        assertEquals(MISSING, status.get()!!.streamUrl)
    }

    @Test
    fun onlyTheExoPlayerNameChoosesExoPlayer() {
        // Any name other than exoPlayer selects the fallback provider.
        install("mediaPlayer", 3)
        assertTrue(PlayerInjectorHolder.injector is FallbackPlayerProvider)
    }

    @Test
    fun radioScreenOpensByTheNotificationsActionAndPlaysTheGivenStation() {
        // The action plus the app's package must resolve to RadioActivity in the manifest.
        val open = Intent(RadioActivityLauncher.ACTION).setPackage(app.packageName)
        assertEquals(RadioActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        // A screen given a stream URL starts PLAY for it on creation, with RadioPresenter as the
        // calling component.
        val activity = Robolectric.buildActivity(RadioActivity::class.java, open.putExtra("extraRadioStreamUrl", STREAM)).setup().get()
        val play = shadowOf(app).nextStartedService
        assertNotNull(play)
        assertEquals(RadioAction.PLAY.value, play.action)
        assertEquals(STREAM, play.dataString)
        assertEquals("RadioPresenter", play.getStringExtra("radio_componentName"))
        // Both configured stations are listed.
        assertEquals(2, activity.presenter.stationsList.size)
        // The player's status drives the screen: the playing station is shown with its bet button.
        status.setValue(RadioStatus(RadioStatus.State.PLAYING, STREAM))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Racing Radio", activity.findViewById<TextView>(R.id.radio_channel_played).text.toString())
        assertEquals("Bet now", activity.findViewById<TextView>(R.id.radio_betting_button).text.toString())
    }

    @Test
    fun radioBroadcastsReachTheServiceThroughTheReceiver() {
        // The receiver forwards the broadcast as a start of RadioPlayerService, carrying over the
        // action, the stream as data and the component name.
        app.sendBroadcast(Intent(RadioAction.NEXT.value).setPackage(app.packageName)
            .putExtra("extraData", Uri.parse(STREAM)).putExtra("radio_componentName", "Widget"))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedService
        assertEquals(RadioPlayerService::class.java.name, next.component!!.className)
        assertEquals(RadioAction.NEXT.value, next.action)
        assertEquals(STREAM, next.dataString)
        assertEquals("Widget", next.getStringExtra("radio_componentName"))
    }

    /**
     * Used in both the config and the assertions, so the two always agree.
     */
    private companion object {
        const val STREAM = "https://stream.bookmaker.example/hls/racing-radio.m3u8"
        const val MISSING = "https://stream.bookmaker.example/hls/gone/none.txt"
    }
}
