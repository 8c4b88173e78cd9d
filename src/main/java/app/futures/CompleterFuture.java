/*
 * Wraps an inner AbstractResolvableFuture together with a weakly held
 * androidx.concurrent.futures.a_2 object that is passed to the constructor. Reads, listener
 * registration and completion checks go to the inner future. Cancelling also resets fields on the
 * a_2 object if it has not been collected.
 */
package app.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import me.a_2;

public final class CompleterFuture<T> implements a_2<T> {
    /**
     * The reference is weak so this future never keeps the a_2 object reachable. Once that object
     * is collected, f reports it in the description and cancel skips the cleanup.
     */
    public final WeakReference<androidx.concurrent.futures.a_2<T>> completerRef;
    public final AbstractResolvableFuture<T> future =
            new AbstractResolvableFuture<T>() {
                @Override
                public String f() {
                    final androidx.concurrent.futures.a_2<T> completer = completerRef.get();
                    if (completer == null) {
                        return "Completer object has been garbage collected, future will fail soon";
                    }
                    return "tag=[" + completer.a + "]";
                }
            };

    public CompleterFuture(androidx.concurrent.futures.a_2<T> completer) {
        completerRef = new WeakReference<>(completer);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The object is read into a local before cancelling, which keeps it reachable through the
        // cleanup below. The cleanup runs only when the inner cancel succeeded.
        final androidx.concurrent.futures.a_2<T> completer = completerRef.get();
        final boolean cancelled = future.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            // Clears the object's a and b fields and calls h(null) on its c, without changing the
            // value this method returns.
            completer.a = null;
            completer.b = null;
            completer.c.h(null);
        }

        return cancelled;
    }

    @Override
    public void e(Runnable listener, Executor executor) {
        future.e(listener, executor);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        // Decides cancellation by checking whether the inner future's a field holds an
        // AbstractResolvableFuture.b_2, rather than by delegating to the inner future.
        return future.a instanceof AbstractResolvableFuture.b_2;
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public String toString() {
        return future.toString();
    }
}
