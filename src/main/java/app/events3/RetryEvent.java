/*
 * Stateless Event shared as one instance; with no equals, instances compare by identity.
 */
package app.events3;

import com.tormebex.core.arch.Event;

import org.jetbrains.annotations.NotNull;

public final class RetryEvent implements Event {
  @NotNull
  public static final RetryEvent instance = new RetryEvent();
}
