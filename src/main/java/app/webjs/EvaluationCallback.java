package app.webjs;

import android.webkit.ValueCallback;

import kotlin.Result;

import kotlinx.coroutines.h_2;

public final class EvaluationCallback<T> implements ValueCallback<String> {

    public final h_2<String> continuation;

    public EvaluationCallback(h_2<? super String> continuation) {
        this.continuation = (h_2<String>) continuation;
    }

    @Override
    public final void onReceiveValue(String str) {
        // Resumes the coroutine with the evaluation result string exactly as WebView delivers it.
        this.continuation.resumeWith(Result.constructor_impl(str));
    }
}
