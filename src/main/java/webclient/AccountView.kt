package webclient

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.time.TimeSource
import intercept2.Interceptor
import listener.WebViewListener
import java.io.ByteArrayInputStream

/**
 * The web view's client: urls the page navigates to go through [overrideInterceptor] and the
 * requests it makes through [requestInterceptor]; a url an interceptor handles natively is not
 * loaded. Page events go to [listeners].
 */
class AccountView(
    @JvmField var overrideInterceptor: Interceptor?,
    @JvmField var requestInterceptor: Interceptor?,
    private val clock: TimeSource
) : WebViewClient() {

    @JvmField
    val listeners: MutableList<WebViewListener> = mutableListOf()

    /** When the page now loading started, by [clock]. */
    var pageStartedAt: Long = 0
        private set

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        overrideInterceptor?.route(request.url.toString()) ?: false

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        if (requestInterceptor?.route(request.url.toString()) == true) {
            WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
        } else {
            null
        }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        pageStartedAt = clock.now()
        listeners.toList().forEach { it.onPageStarted(url) }
    }

    override fun onPageFinished(view: WebView, url: String) {
        listeners.toList().forEach { it.onPageFinished(url) }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            listeners.toList().forEach { it.onReceivedError(request.url.toString()) }
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean =
        listeners.toList().any { it.onRenderProcessGone(view, detail) }
}
