/*
 * Exposes a non-null StateFlow of T, whose current value callers can read or collect.
 */
package app.state;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface StateSource<T> {
  @NotNull
  StateFlow<T> stateFlow();
}
