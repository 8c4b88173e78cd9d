package app.webjs;

import android.webkit.ValueCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class EvaluationCallback<T> implements ValueCallback<String> {

    public final CancellableContinuation<String> continuation;

    public EvaluationCallback(CancellableContinuation<? super String> continuation) {
        this.continuation = (CancellableContinuation<String>) continuation;
    }

    @Override
    public final void onReceiveValue(String str) {
        // Resumes the coroutine with the evaluation result string exactly as WebView delivers it; a
        // successful Result is the value itself.
        this.continuation.resumeWith(str);
    }
}
