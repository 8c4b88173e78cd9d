/*
 * Holds the WebView to which evaluate posts a ScriptRunnable, handing that runnable the suspended
 * continuation.
 */
package app.webjs

import android.webkit.WebView
import com.tormebex.webview.widget.WhWebView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class WebViewHolder : ScriptEvaluator {

  @JvmField var webView: WebView? = null

  /**
   * With no web view set, the coroutine resumes at once with null; otherwise resuming is left to
   * the posted runnable.
   */
  override suspend fun evaluate(): Any? =
    suspendCancellableCoroutine { continuation ->
      webView?.post(ScriptRunnable(this, continuation)) ?: continuation.resume(null)
    }

  fun setWebView(webView: WhWebView) {
    this.webView = webView
  }
}
