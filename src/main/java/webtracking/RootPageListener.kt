package webtracking

import android.webkit.WebView
import listener.WebViewListener
import java.lang.ref.WeakReference

/**
 * Back from the sportsbook's root page leaves the app: once the root page has loaded, the web
 * view's history before it is cleared.
 */
class RootPageListener(private val rootUrl: String?, private val webView: WeakReference<WebView>) : WebViewListener {
    override fun onPageFinished(url: String) {
        if (rootUrl != null && url.trimEnd('/') == rootUrl.trimEnd('/')) {
            webView.get()?.clearHistory()
        }
    }
}
