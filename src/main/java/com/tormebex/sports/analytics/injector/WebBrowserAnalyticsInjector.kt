/*
 * Holds a lazily created BrowserInfoTracker, built from the default component and the application
 * context on the first read of the value, then reused.
 */
package com.tormebex.sports.analytics.injector

import appcontext.AppContextHolder
import app.analytics2.BrowserInfoTracker
import app.provider.ComponentHolder
import app.state.BrowserProvider

object WebBrowserAnalyticsInjector {
    @JvmStatic
    val WEB_BROWSER_ANALYTICS: Lazy<BrowserInfoTracker> = lazy {
        val eventTracker = ComponentHolder.getDefaultComponent()
        val updatedContext = AppContextHolder.getApplicationContext()
        val browserProvider = BrowserProvider(updatedContext)
        BrowserInfoTracker(eventTracker, browserProvider)
    }
}
