package app.flow3

import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.PinAnalytics
import pin.PinEvents

/** The PIN screens' analytics, on the app's default event tracker. */
object Analytics {
    val analyticsInstance: PinEvents by lazy { PinAnalytics(ComponentHolder.defaultComponent) }
}
