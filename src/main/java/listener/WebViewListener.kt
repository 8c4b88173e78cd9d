package listener

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/** Hears what happens to the pages of a web view; every callback is optional. */
interface WebViewListener {
    fun onPageStarted(url: String) {}

    fun onPageFinished(url: String) {}

    /** A page of the main frame failed to load. */
    fun onReceivedError(url: String) {}

    /** @return true when the listener dealt with the lost renderer */
    fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean = false
}
