package webview

import listener.WebViewListener

/** A web view listener that also hears each page url change (a page start). */
open class RenderProcessGoneListener : WebViewListener {
    open fun onPageUrlChanged(url: String?) {}

    override fun onPageStarted(url: String) = onPageUrlChanged(url)
}
