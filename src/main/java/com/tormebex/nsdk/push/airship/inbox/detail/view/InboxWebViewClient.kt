/*
 * Passes the message web view's events to the fragment's presenter: renderer loss, load errors,
 * link clicks and page completion.
 */
package com.tormebex.nsdk.push.airship.inbox.detail.view

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class InboxWebViewClient(private val fragment: InboxMessageFragment) : WebViewClient() {

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        super.onRenderProcessGone(view, detail)
        fragment.presenter.clearSession()
        // Returning true keeps the app process alive after the renderer is lost.
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A null error is reported as -1.
        fragment.presenter.setSessionTimeout(error?.errorCode ?: -1)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The base class returns false here, so every link URL goes to the presenter, and
        // returning true stops the WebView from navigating itself.
        if (!super.shouldOverrideUrlLoading(view, request)) {
            fragment.presenter.setUserId(request.url.toString())
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.presenter.trackItemSelected(fragment.displayedMessage, fragment.lastError)
    }
}
