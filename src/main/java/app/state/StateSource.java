package app.state;

import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must never return null; the flow is a raw StateFlowImpl, not typed by T.
 */
public interface StateSource<T> {
  @NotNull
  StateFlowImpl stateFlow();
}
