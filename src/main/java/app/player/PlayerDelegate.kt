/*
 * Adapts an ExoPlayer to the app's Player interface: setSource turns a URL into a MediaSource and
 * starts playback, and most other Player calls forward to a BettingTvPresenter.
 */
package app.player

import betting.tv.BettingTvPresenter
import com.google.android.exoplayer2.ExoPlayer
import provider.ActionProvider
import com.google.android.exoplayer2.source.MediaSource

/**
 * ExoPlayer's Player calls go to exoPlayer. Player calls go to the listener and do nothing while it is null.
 */
class PlayerDelegate(
    private val exoPlayer: ExoPlayer,
    private val mediaSourceFactory: ActionProvider<String, MediaSource>
): Player, com.google.android.exoplayer2.Player by exoPlayer {

    /**
     * Written by setVolume and returned by getState, so seekToEnd and play act on this value.
     */
    var position :Int=0
    private var listener: BettingTvPresenter? = null
    override fun seekToEnd() {
        listener?.let {
            // State 3 takes the ready branch; any other value sends the presenter's current state
            // to applyPendingState.
            if(getState()== 3)
                it.applyReadyState(true)
            else it.applyPendingState(true,it.state.current())
        }
    }

    override fun seekToStart() {
        listener?.seekToStart()
    }

    override fun setVolume(state: Int) {

        position=state
    }

    override fun setSource(streamUrl: String) {
        exoPlayer.setMediaSource(mediaSourceFactory.create(streamUrl))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun getState(): Int = position

    override fun start() {
        listener?.start()
    }

    override fun stopPlayback() {
        listener?.stop2()
    }

    override fun pause() {
        listener?.pause()
    }

    override fun play() {
        listener?.play(getState())
    }

    override fun prepare() {
        listener?.view?.onCloseClicked()
    }

    override fun mute() {
        listener?.view?.showChannelSwitcher()
    }

    /**
     * Null turns the forwarding calls into no-ops, except release, which then goes to exoPlayer.
     */
    override fun setListener(listener: BettingTvPresenter?) {
        this.listener = listener
    }

    override fun reset() {
        listener?.reset()
    }

    override fun release() {
        // ExoPlayer is released when no listener is set or the presenter's release yields null.
        listener?.release() ?: exoPlayer.release()
    }

}
