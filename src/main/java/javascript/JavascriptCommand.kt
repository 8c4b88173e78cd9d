/*
 * Formats an argument into a script template that subclasses supply, then evaluates it in a
 * WebView, either directly or by posting it to the view.
 */
package javascript

import android.os.Looper
import android.webkit.WebView
import webview.JavascriptEvaluator

abstract class JavascriptCommand {

    fun evaluate(view: WebView, argument: String) {
        val script = formatScript(argument)

        // WebView methods must be called on the main thread, so callers on other threads post a
        // JavascriptEvaluator to the view instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascriptOnUIThread(view, script)
        } else {
            evaluateJavascriptOnConcurrentThread(view, script)
        }
    }

    protected open fun formatScript(argument: String): String {
        return java.lang.String.format(getScriptTemplate(), argument)
    }

    protected abstract fun getScriptTemplate(): String

    private fun evaluateJavascriptOnUIThread(view: WebView, script: String) {
        view.evaluateJavascript(script, null);
    }

    private fun evaluateJavascriptOnConcurrentThread(webView: WebView, script: String) {
        webView.post(JavascriptEvaluator(webView, script));
    }

}
