package betting.tv

import app.betting.tv.BettingTvPlayback
import app.dispatch.ActionDispatcher
import app.orientation.OrientationCallback
import app.orientation.OrientationControl
import app.orientation.OrientationState
import com.tormebex.tv.model.Channel

/**
 * Drives the live TV player and its layout. The player's position is 1 fullscreen, 2 docked
 * below the toolbar (the default), 3 locked to landscape in a portrait hold and 4 locked in a
 * landscape hold. The player's controls reach it through the player (PlayerDelegate).
 */
class BettingTvPresenter(
    val view: BettingTvView,
    val manager: BettingTvPlayback,
    val orientationControl: OrientationControl,
    val orientationState: OrientationState,
    val orientationCallback: OrientationCallback,
    val dispatcher: ActionDispatcher,
) {
    /** The position to return to when the orientation lock is lifted. */
    val state = PositionState()

    val player: BettingTvPlayback
        get() = manager

    /** Plays the channel, unless it is the one playing. */
    fun showChannel(channel: Channel) {
        if (manager.isCurrentChannel(channel)) {
            return
        }
        manager.release()
        manager.start(this, channel)
        applyState(DOCKED)
    }

    /** Lays the player out for the position and keeps the position on the player. */
    fun applyState(position: Int) {
        manager.seekTo(position)
        if (position == DOCKED) {
            view.applyFloatingLayout()
            orientationControl.showSystemUi()
            orientationState.setContentOffset(view.getFloatingWidthPx())
        } else {
            view.restoreFullscreen()
            orientationControl.hideSystemUi()
            orientationState.setContentOffset(0)
        }
    }

    /** The small draggable window, for landscape and picture-in-picture; the position stays. */
    fun enterFloating() {
        view.switchToFloating()
        orientationState.setContentOffset(0)
    }

    /** The lock button, from position 3: the lock is to be lifted. */
    fun applyReadyState(locked: Boolean) {
        orientationState.setLocked(locked)
    }

    /** The lock button, from another position: the lock is to be taken, back to position later. */
    fun applyPendingState(locked: Boolean, position: Int) {
        orientationState.setLocked(locked)
        if (position != LOCKED && position != LOCKED_LANDSCAPE && manager.getCurrentPosition() != FULLSCREEN) {
            state.position = manager.getCurrentPosition()
        }
    }

    /** Locks the player to landscape. */
    fun start() {
        orientationControl.lockToLandscape()
        orientationCallback.onLockChanged(true)
        applyState(if (orientationControl.isLandscape()) LOCKED_LANDSCAPE else LOCKED)
    }

    /** Lifts the landscape lock, back to the position before it. */
    fun stop2() {
        orientationControl.unlockOrientation()
        orientationCallback.onLockChanged(false)
        orientationCallback.onOrientationReset()
        applyState(state.current())
    }

    /** The close button: playback pauses while the player closes. */
    fun pause() {
        manager.pause()
    }

    /** The fullscreen button: playback goes on; seekToStart or release changes the position. */
    fun play(position: Int) {
        if (position != FULLSCREEN) {
            state.position = position
        }
        manager.play()
    }

    /** Leaves fullscreen. */
    fun seekToStart() {
        applyState(state.current())
    }

    /** Goes fullscreen. */
    fun release() {
        applyState(FULLSCREEN)
    }

    /** The channel button: the switch dialog is open, the sound is back on after it. */
    fun reset() {
        manager.unmute()
    }

    class PositionState {
        var position = DOCKED

        fun current(): Int = position
    }

    companion object {
        const val FULLSCREEN = 1
        const val DOCKED = 2
        const val LOCKED = 3
        const val LOCKED_LANDSCAPE = 4
    }
}
