/*
 * Runnable that evaluates a fixed JavaScript expression in the holder's WebView and resumes the
 * waiting coroutine with the string result through EvaluationCallback, or with null at once when
 * no WebView is held.
 */
package app.webjs;

import android.webkit.WebView;

import kotlinx.coroutines.CancellableContinuation;

public final class ScriptRunnable implements Runnable {

    public final CancellableContinuation<Object> continuation;

    public final WebViewHolder holder;

    public final String script;

    public ScriptRunnable(WebViewHolder holder, CancellableContinuation<Object> continuation) {
        this.holder = holder;
        this.script = "WH.sportsbook.sportEn";
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        WebView webView = this.holder.webView;
        if (webView != null) {
            webView.evaluateJavascript(this.script, new EvaluationCallback<>(this.continuation));
        } else {
            // Resuming with null keeps the coroutine from waiting with no result when the WebView
            // is absent.
            this.continuation.resumeWith(null);
        }
    }
}
