package betting.tv

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.tormebex.sports.android.R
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
import org.robolectric.shadows.ShadowChoreographer
import player.state.PlaybackState

@RunWith(RobolectricTestRunner::class)
class BettingTvTest {

    @Before
    fun setUp() {
        // The app starts on the stand-in's config: TvConfigModule takes its tv entry.
        StandInSiteStatus.restartOnStandInConfig(RuntimeEnvironment.getApplication())
        // No frames: the buffering view's endless rotation would otherwise keep the looper busy.
        ShadowChoreographer.setPaused(true)
    }

    /** Adds the fragment with a channel as LiveTvDeepLinkHandler does. */
    private fun open(channel: Channel): BettingTvFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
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

    @Test
    fun aStreamThatFailsShowsTheConnectionIssue() {
        val fragment = open(Channel("tv2", MISSING, "Gone"))
        val overlay = fragment.binding!!.player.overlayFrameLayout!!
        await { overlay.findViewById<android.view.View>(R.id.networkRoot) != null }
        assertNotNull(overlay.findViewById(R.id.networkRoot))
    }

    companion object {
        const val STREAM = "https://stream.bookmaker.example/hls/betting-tv.m3u8"
        const val MISSING = "https://stream.bookmaker.example/hls/gone/none.m3u8"
    }
}
