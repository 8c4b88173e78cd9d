/*
 * Lazily creates one process-wide dispatcher and posts runnables to the Android main looper
 * through the handler kept in its AccountMenuView. The static executor routes work back through
 * this singleton. As a result, getInstance, postToMainThread and MainThreadExecutor all reach the
 * same holder.
 */
package threading;

import android.os.Looper;

import androidx.biometric.c0_2;

public final class MainThreadDispatcher extends c0_2 {
    public static volatile MainThreadDispatcher instance;
    public static final MainThreadExecutor executor;
    public final AccountMenuView handlerHolder;

    static {
        executor = new MainThreadExecutor();
    }

    public MainThreadDispatcher() {
        super();
        this.handlerHolder = new AccountMenuView();
    }

    public static MainThreadDispatcher getInstance() {
        // Double-checked locking: the volatile read skips the lock once an instance exists, and
        // the re-check inside the lock stops two threads from each creating one.
        final MainThreadDispatcher instance = MainThreadDispatcher.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            MainThreadDispatcher instance2;
            if ((instance2 = MainThreadDispatcher.instance) == null) {
                instance2 = (MainThreadDispatcher.instance = new MainThreadDispatcher());
            }
            return instance2;
        }
    }

    public final void postToMainThread(final Runnable runnable) {
        final AccountMenuView handlerHolder = this.handlerHolder;
        // the main-thread handler is created lazily, once
        if (handlerHolder.handler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.handler == null) {
                    handlerHolder.handler = AccountMenuView.forLooper(Looper.getMainLooper());
                }
            }
        }
        handlerHolder.handler.post(runnable);
    }
}
