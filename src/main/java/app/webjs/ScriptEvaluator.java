package app.webjs;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes a coroutine Continuation; the returned object may be null.
 */
public interface ScriptEvaluator {
    @Nullable
    Object evaluate(@NotNull Continuation continuation);
}
