/*
 * Stateless Event shared as one instance; it is compared by identity.
 */
package app.presentation.effect;

import com.tormebex.core.arch.Event;

import org.jetbrains.annotations.NotNull;

public final class MapIdle implements Event {
  @NotNull
  public static final MapIdle instance = new MapIdle();
}
