package app.dispatch2;

import dispatch.CoroutineDispatcherProvider;
import dispatch.SchedulerDispatcher;

import kotlinx.coroutines.internal.s;
import kotlinx.coroutines.m1_2;
import kotlinx.coroutines.n0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Interface defining a provider for coroutine dispatchers
 */
public interface DispatcherProvider {

    /**
     * Provides access to a dispatcher for operations on the main (UI) thread
     */
    @NotNull
    m1_2 getMainDispatcher();

    /**
     * Provides access to the default dispatcher
     */
    @NotNull
    CoroutineDispatcherProvider getDefaultDispatcher();

    /**
     * Default {@link DispatcherProvider} implementation
     */
    final class DefaultDispatcherProvider implements DispatcherProvider {

        /**
         * Hands back the instance held in s.a; nothing is created per call.
         */
        @Override
        @NotNull
        public m1_2 getMainDispatcher() {
            SchedulerDispatcher scheduler = n0_2.a;
            return s.a;
        }

        /**
         * Returns n0_2.b as it stands at call time, so callers share one instance.
         */
        @Override
        @NotNull
        public CoroutineDispatcherProvider getDefaultDispatcher() {
            return n0_2.b;
        }
    }
}
