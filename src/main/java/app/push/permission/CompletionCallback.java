package app.push.permission;

/**
 * Simple completion handler
 */
public interface CompletionCallback {
    /**
     * Called with no arguments when the awaited work has finished.
     */
    void onComplete();
}
