package vj

import app.provider.ComponentHolder
import com.tormebex.sports.analytics.trackEventForAppAndInternal

/**
 * Sends the account events to the app's default analytics component, as app and internal events.
 */
object DefaultAccountAnalytics : AccountAnalytics {
    override fun onFirstDeposit() {
        ComponentHolder.defaultComponent.trackEventForAppAndInternal("FirstDeposit") { it }
    }
}
