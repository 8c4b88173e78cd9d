/*
 * Executor that looks up the dispatcher singleton on every call and forwards to its holder's
 * executor.
 */
package threading;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(final Runnable runnable) {
        MainThreadDispatcher.getInstance().handlerHolder.executor.execute(runnable);
    }
}
