package app.webjs;

import android.webkit.WebView;

import kotlinx.coroutines.h_2;
import kotlinx.coroutines.i_2;

public final class ScriptRunnable implements Runnable {

    public final h_2<String> continuation;

    public final WebViewHolder holder;

    public final String script;

    public ScriptRunnable(WebViewHolder holder, i_2 continuation) {
        this.holder = holder;
        // The script text is fixed; callers cannot pass another script.
        this.script = "WH.sportsbook.sportEn";
        this.continuation = continuation;
    }

    /**
     * WebView methods must be called on the web view's UI thread.
     */
    @Override
    public final void run() {
        WebView webView = this.holder.webView;
        // Without a web view the script is never evaluated.
        if (webView != null) {
            webView.evaluateJavascript(this.script, new EvaluationCallback<>(this.continuation));
        } else {
            this.continuation.s(null);
        }
    }
}
