package com.tormebex.core.arch;

import org.jetbrains.annotations.NotNull;

/**
 * Reduces a view state into a new one of the same type.
 */
public interface StateReducer<VS extends ViewState> {

    /**
     * Returns a state of the same type VS, which the annotation marks as never null.
     */
    @NotNull
    VS reduce(@NotNull VS newState);
}
