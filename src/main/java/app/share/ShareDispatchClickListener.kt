/*
 * Runs one of two click actions, chosen by index. For 0 it reports ShareScreenshotVia to the share
 * dialog's callback and dismisses the dialog. For any other value it builds an action from the
 * radio player's current station stream URL and its playing state, then dispatches it. The target
 * is cast to the type the index implies, so a mismatched pair throws ClassCastException.
 */
package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.StoryShareType
import com.fentavio.peltedor.storylypresenter.share.ShareDialog
import com.tormebex.radio.RadioStatus
import com.tormebex.radio.activities.RadioPlayerActivity
import com.tormebex.radio.activities.RadioPresenter

/**
 * Shared click listener: [target] is the share dialog when [index] is 0 and the radio player otherwise.
 */
class ShareDispatchClickListener(
    val index: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val dialog = target as ShareDialog
                dialog.onShareTypeSelected?.invoke(StoryShareType.ShareScreenshotVia)
                dialog.dismiss()
            }
            else -> {
                val activity = target as RadioPlayerActivity
                val presenter = activity.presenter
                val station = presenter.currentStation
                // With no current station, the click does nothing.
                if (station != null) {
                    val state = presenter.status.state
                    // LOADING counts as playing, so a tap while buffering is handled like a tap
                    // during playback.
                    val isPlaying = state == RadioStatus.State.PLAYING || state == RadioStatus.State.LOADING
                    val action = RadioPresenter.buildAction(station.streamUrl, isPlaying)
                    presenter.radioActionDispatcher.dispatch(action)
                }
            }
        }
    }
}
