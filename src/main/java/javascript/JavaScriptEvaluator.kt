package javascript

import android.webkit.WebView
import app.webjs.ScriptEvaluator
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Evaluates a script in the attached web view (by default the page's location path, which the
 * stories segment is chosen from) and gives its result as the web view reports it (JSON text),
 * or null while no web view is attached.
 */
class JavaScriptEvaluator(private val script: String = "window.location.pathname") : ScriptEvaluator {
    var webView: WebView? = null

    fun attach(webView: WebView) {
        this.webView = webView
    }

    override suspend fun evaluate(): Any? = withContext(Dispatchers.Main) {
        val view = webView ?: return@withContext null
        suspendCancellableCoroutine { continuation ->
            view.evaluateJavascript(script) { result -> continuation.resume(result) }
        }
    }
}
