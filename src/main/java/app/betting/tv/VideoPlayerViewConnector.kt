package app.betting.tv

import app.player.Player

/**
 * The view a live TV player shows in, as BettingTvManager tells it about the player.
 */
interface VideoPlayerViewConnector {
    fun setVideoPlayer(videoPlayer: Player)

    fun showBuffering()

    fun clearOverlay()

    /** Shows the overlay for a stream that failed to load. */
    fun showConnectionIssueOverlay()

    fun removeOverlayViews()

    fun close()
}
