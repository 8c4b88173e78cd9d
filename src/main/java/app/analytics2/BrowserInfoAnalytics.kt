package app.analytics2

/** Reports the device's browsers and web view once each. */
interface BrowserInfoAnalytics {
    fun trackDefaultBrowser()

    fun trackWebViewVersion()

    fun trackInstalledBrowsers()
}
