package app.dispatch2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Interface defining a provider for coroutine dispatchers
 */
public interface DispatcherProvider {

    /**
     * Provides access to a dispatcher for operations on the main (UI) thread
     */
    @NotNull
    MainCoroutineDispatcher getMainDispatcher();

    /**
     * Provides access to the default dispatcher
     */
    @NotNull
    CoroutineDispatcher getDefaultDispatcher();

    /**
     * Default {@link DispatcherProvider} implementation
     */
    final class DefaultDispatcherProvider implements DispatcherProvider {

        /**
         * Hands back the shared main dispatcher; nothing is created per call.
         */
        @Override
        @NotNull
        public MainCoroutineDispatcher getMainDispatcher() {
            CoroutineDispatcher scheduler = Dispatchers.getDefault();
            return Dispatchers.getMain();
        }

        /**
         * Returns the shared IO dispatcher, so callers share one instance.
         */
        @Override
        @NotNull
        public CoroutineDispatcher getDefaultDispatcher() {
            return Dispatchers.getIO();
        }
    }
}
