package clicklisteners

import android.view.View
import app.flow3.PinAnalyticsEvent
import com.tormebex.pin.presentation.fragments.PinVerifierFragment

/**
 * The PIN verifier's "log in with password" button (type 1, target a PinVerifierFragment): asks
 * to confirm the change of login method, then tracks the click with the current PIN state.
 */
class ManualLoginClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = (target as PinVerifierFragment).presenter
        presenter.viewCallbacks.onSave()
        presenter.pinAnalytics.trackPinLoginInteraction(presenter.pinState.name, PinAnalyticsEvent.CLICK)
    }
}
