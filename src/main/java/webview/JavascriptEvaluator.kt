package webview

import android.webkit.WebView

/** Runs a script in a web view; posted to the view's thread by callers on other threads. */
class JavascriptEvaluator(private val webView: WebView, private val script: String) : Runnable {
    override fun run() {
        webView.evaluateJavascript(script, null)
    }
}
