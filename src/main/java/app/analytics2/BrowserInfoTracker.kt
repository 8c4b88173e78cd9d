/*
 * Records three analytics events about the device's browsing setup: the default browser, the
 * WebView value and the list of installed browsers. Each event is built as a CachedEvent and
 * passed to the FlowObserver. Each track method has its own flag, so each event is sent at most
 * once per instance. The flag is set before the provider is read, so a null or empty value still
 * uses up that single attempt.
 */
package app.analytics2

import analytics.CachedEvent
import app.events.EventFactory
import app.flow.FlowObserver
import app.state.MenuItemData as BrowserInfoSource
import app.state.BrowserProvider

class BrowserInfoTracker(
    private val eventTracker: FlowObserver,
    webBrowserAppInfoProvider: BrowserProvider,
) : BrowserInfoAnalytics {
    /**
     * The provider is read only when a track method first runs, so each event carries the values
     * current at that moment.
     */
    private val browserInfoProvider: BrowserInfoSource = webBrowserAppInfoProvider
    private var defaultBrowserTracked = false
    private var installedBrowsersTracked = false
    private var webViewVersionTracked = false

    override fun trackDefaultBrowser() {
        if (defaultBrowserTracked) return

        // This is set before the null check, so when there is no default browser, later calls
        // still return early and nothing is sent.
        defaultBrowserTracked = true

        browserInfoProvider.link?.let { browserAppInfo ->
            eventTracker.observe(
                CachedEvent(
                    CachedEvent.CachedEventBuilder(
                        EventFactory.createInternalEvent("default_browser"),
                    ).apply {
                        // add takes the value first and the attribute key second.
                        add(browserAppInfo.name, "browser_name")
                        add(browserAppInfo.packageName, "browser_package")
                        add(browserAppInfo.version, "browser_version")
                    },
                ),
            )
        }
    }

    override fun trackWebViewVersion() {
        if (webViewVersionTracked) return

        webViewVersionTracked = true

        browserInfoProvider.title?.let { webViewUserAgent ->
            eventTracker.observe(
                CachedEvent(
                    CachedEvent.CachedEventBuilder(
                        stringTrackable = EventFactory.createInternalEvent("webview_version"),
                    ).apply {
                        add(webViewUserAgent, "webview_version")
                    },
                ),
            )
        }
    }

    override fun trackInstalledBrowsers() {
        if (installedBrowsersTracked) return

        installedBrowsersTracked = true

        // An empty list sends no event, but the flag above is already set, so this is not retried.
        browserInfoProvider.items.takeIf { it.isNotEmpty() }?.let { installedBrowsers ->
            eventTracker.observe(
                CachedEvent(
                    CachedEvent.CachedEventBuilder(
                        stringTrackable = EventFactory.createInternalEvent("installed_browsers"),
                    ).apply {
                        installedBrowsers.forEachIndexed { index, browserAppInfo ->
                            val counter = index + 1
                            add(browserAppInfo.name, "browser_name_$counter")
                            add(browserAppInfo.packageName, "browser_package_$counter")
                            add(browserAppInfo.version, "browser_version_$counter")
                        }
                    },
                ),
            )
        }
    }
}
