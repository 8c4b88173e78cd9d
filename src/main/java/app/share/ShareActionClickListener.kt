package app.share

import android.view.View
import com.fentavio.peltedor.storylypresenter.share.ShareDialog
import com.tormebex.radio.activities.RadioPlayerActivity

/**
 * Shared click listener: [target] is the share dialog when [index] is 0 and the radio player otherwise.
 */
class ShareActionClickListener(
    val index: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // This only dismisses. Unlike the other share listeners, no choice is reported.
                val dialog = target as ShareDialog
                dialog.dismiss()
            }
            else -> {
                val activity = target as RadioPlayerActivity
                val presenter = activity.presenter
                // The presenter stops listening before the view closes, so later player events
                // don't reach it.
                presenter.statusObservable.removeObserver(presenter)
                presenter.view.close()
            }
        }
    }
}
