package sidemenuinjection

import app.provider.ComponentHolder
import app.listeners.StringEventListener
import com.tormebex.sports.android.analytics.NavigationAnalyticsTracker

/** The side menu taps' analytics ("Side Menu Interaction"), which MainActivity hands to the item click handler. */
object SideMenuUrlProviderHolder {
    val urlProvider: StringEventListener by lazy { NavigationAnalyticsTracker(ComponentHolder.defaultComponent) }
}
