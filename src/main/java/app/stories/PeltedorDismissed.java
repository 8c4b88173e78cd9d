/*
 * Stateless Event shared as one instance; with no equals, it compares by identity.
 */
package app.stories;

import com.tormebex.core.arch.Event;

import org.jetbrains.annotations.NotNull;

public final class PeltedorDismissed implements Event {
  @NotNull
  public static final PeltedorDismissed instance = new PeltedorDismissed();
}
