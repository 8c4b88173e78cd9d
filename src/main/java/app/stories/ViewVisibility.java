/*
 * Event carrying one visible flag, compared by value. Its toString label is
 * OnAfterViewVisibilityChanged rather than the class name, which matters when searching logs.
 */
package app.stories;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.tormebex.core.arch.Event;

public final class ViewVisibility implements Event {
  public final boolean visible;

  public ViewVisibility(boolean visible) {
    this.visible = visible;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) return true;
    if (!(object instanceof ViewVisibility)) return false;
    ViewVisibility viewVisibility = (ViewVisibility)object;
    return this.visible == viewVisibility.visible;
  }

  @Override
  public int hashCode() {
    // Hash is 1 for true and 0 for false, so it agrees with equals on the single flag.
    return this.visible ? 1 : 0;
  }

  @Override
  @NotNull
  public String toString() {
    return "OnAfterViewVisibilityChanged(" +
      "visible=" +
      this.visible +
      ")";
  }
}
