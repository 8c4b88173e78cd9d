/*
 * Event carrying one canBeShown flag, compared by value. Its toString label is
 * ChangePeltedorCanBeShown rather than the class name, which matters when searching logs.
 */
package app.stories;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.tormebex.core.arch.Event;

public final class PeltedorVisibility implements Event {
  public final boolean canBeShown;

  public PeltedorVisibility(boolean canBeShown) {
    this.canBeShown = canBeShown;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) return true;
    if (!(object instanceof PeltedorVisibility)) return false;
    PeltedorVisibility peltedorVisibility = (PeltedorVisibility)object;
    return this.canBeShown == peltedorVisibility.canBeShown;
  }

  @Override
  public int hashCode() {
    // Hash is 1 for true and 0 for false, so it agrees with equals on the single flag.
    return this.canBeShown ? 1 : 0;
  }

  @Override
  @NotNull
  public String toString() {
    return "ChangePeltedorCanBeShown(" +
      "canBeShown=" +
      this.canBeShown +
      ")";
  }
}
