package app.dispatch

/**
 * A [ScreenLauncher] that can also hand a uri to the browser.
 */
interface UriLauncher : ScreenLauncher {
    fun launchInBrowser(uri: String)
}
