/*
 * Click listener keyed on type: 0 passes an action layer's item to its click callback. Any other
 * value treats the target as a PIN verifier fragment, tells its presenter's view callbacks to
 * show, and tracks a PIN login interaction tagged with the current PIN state name.
 */
package app.peltedor.layer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylylayer.ActionLayer
import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import app.flow3.PinAnalyticsEvent as AnalyticsContext

class PinVerifierClickListener(val type: Int, val target: Any): View.OnClickListener {
    override fun onClick(it: View) {
        when (type) {
            0 ->{
                val layer = target as ActionLayer;
                layer.onUserActionClick.invoke(layer.peltedorLayerItem)
            }
            else ->{
                val fragment = target as PinVerifierFragment
                val presenter = fragment.presenter
                presenter.viewCallbacks.onShow()
                presenter.pinAnalytics.trackPinLoginInteraction(presenter.pinState.name, AnalyticsContext.DEFAULT)

            }

        }
    }
}
