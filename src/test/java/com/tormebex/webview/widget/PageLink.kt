package com.tormebex.webview.widget

import android.net.Uri
import android.webkit.WebResourceRequest

/** Test helper: the page's navigation to [url] (main frame, GET, by a tap), as a web view hands it to its client. */
fun pageLink(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
