package com.tormebex.core.arch;

/**
 * Marker interface for view states that can be reduced by a {@link StateReducer}.
 */
public interface ViewState {
}
