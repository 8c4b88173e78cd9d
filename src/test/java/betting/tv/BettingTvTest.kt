package betting.tv

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import java.util.concurrent.TimeUnit
import org.junit.After
import sidemenu7.RepositoryFactory
import com.tormebex.tv.model.Channel
import java.time.Duration
import livetvinjection.LiveTvRepositoryInjector
import livetvinjection.LiveTvStateHolder
import com.tormebex.sitestatus.StandInSiteStatus
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import player.state.PlaybackState

@RunWith(RobolectricTestRunner::class)
class BettingTvTest {

    private var screen: ActivityController<out FragmentActivity>? = null

    @Before
    fun setUp() {
        // The app starts on the stand-in's config: TvConfigModule takes its tv entry.
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
    }

    /** Adds the fragment with a channel as LiveTvDeepLinkHandler does. */
    private fun open(channel: Channel): BettingTvFragment {
        // No frames: the buffering view's endless rotation would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen!!.get()
        val fragment = BettingTvFragment().apply { arguments = bundleOf("BettingTvFragment.TV_CHANNEL" to channel) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "tagBettingFragment").commitNow()
        return fragment
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun theFragmentPlaysTheChannelsStreamUntilItIsRemoved() {
        // A start target without streamUrl plays the default channel: the config's low quality stream.
        val channel = LiveTvRepositoryInjector.get().findChannelByTarget("whNative://liveTv/start")
        assertEquals(STREAM, channel.streamUrl)
        val fragment = open(channel)
        assertEquals(PlaybackState.Playing(channel), LiveTvStateHolder.liveTvState.get())
        val player = fragment.binding!!.player.player!!
        await { player.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, player.playbackState)
        // Docked below the toolbar: position 2.
        assertEquals(2, fragment.presenter.manager.getCurrentPosition())
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(PlaybackState.Idle, LiveTvStateHolder.liveTvState.get())
    }

    /**
     * The fetched menu stays in the process-wide memory cache otherwise. Frames again and an idle after
     * the destroy: a paused Choreographer or a Compose dispatch left posted would stop later tests' screens.
     */
    @After
    fun close() {
        RepositoryFactory.fastRepository.clear()
        screen?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        StandInSiteStatus.forgetForegroundState()
    }

    @Test
    fun aSideMenuChannelOpensTheTvDockedOnTheMainScreenAndATapAgainClosesIt() {
        // The app's job fetches the CMS menu (stand-in) with its free-TV channel; the main screen shows it.
        val job = Robolectric.setupService(SideMenuFetchingJobService::class.java).apply { onStartJob(null) }
        job.executorService.shutdown()
        job.executorService.awaitTermination(20, TimeUnit.SECONDS)
        // The app's next start takes its channels from the cached menu (TvConfigModule reads them at install).
        val app = RuntimeEnvironment.getApplication()
        app.onCreate()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen = main
        val activity = main.get()
        await { activity.drawerizerOrNull()?.sideMenu?.items?.any { it.slug == "racing-tv" } == true }
        val tapChannel = { activity.sideMenuView.onItemClick!!(activity.drawerizer.sideMenu.items.single { it.slug == "racing-tv" }) }
        // From here no frames (the buffering view's rotation); the tab bar has composed and does not change.
        ShadowChoreographer.setPaused(true)

        tapChannel()
        await { activity.findBettingFragment()?.binding?.player?.player?.playbackState == Player.STATE_READY }
        assertEquals(CHANNEL, (LiveTvStateHolder.liveTvState.get() as PlaybackState.Playing).channel.streamUrl)
        // Docked below the app bar: the web content moves down by the player's height.
        val fragment = activity.findBettingFragment()!!
        val web = activity.webViewContainer.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(activity.appBarHeight() + fragment.getFloatingWidthPx(), web.topMargin)

        // The playing channel's item now stops it.
        tapChannel()
        await { activity.findBettingFragment() == null }
        assertEquals(PlaybackState.Idle, LiveTvStateHolder.liveTvState.get())
    }

    @Test
    fun aStreamThatFailsShowsTheConnectionIssue() {
        val fragment = open(Channel("tv2", MISSING, "Gone"))
        val overlay = fragment.binding!!.player.overlayFrameLayout!!
        await { overlay.findViewById<android.view.View>(R.id.networkRoot) != null }
        assertNotNull(overlay.findViewById(R.id.networkRoot))
    }

    @Test
    fun theLockButtonInFullscreenKeepsTheDockedPositionToReturnTo() {
        val fragment = open(Channel("tv1", STREAM, "TV"))
        val tap = { id: Int -> fragment.binding!!.player.findViewById<android.view.View>(id).performClick() }
        tap(R.id.tv_fullscreen)
        assertEquals(BettingTvPresenter.FULLSCREEN, fragment.presenter.manager.getCurrentPosition())
        tap(R.id.tv_floating)
        // Fullscreen is not kept as the position to return to, so leaving fullscreen docks the player.
        assertEquals(BettingTvPresenter.DOCKED, fragment.presenter.state.current())
    }

    companion object {
        const val STREAM = "https://stream.bookmaker.example/hls/betting-tv.m3u8"
        const val CHANNEL = "https://stream.bookmaker.example/hls/racing-tv.m3u8"
        const val MISSING = "https://stream.bookmaker.example/hls/gone/none.m3u8"
    }
}
