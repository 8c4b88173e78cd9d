/*
 * Contract for a preference that has a changeable non-null key and an enabled flag.
 */
package app.preferences2;

import org.jetbrains.annotations.NotNull;

public interface PreferenceEntry {
  @NotNull
  String getKey();

  void setEnabled(boolean enabled);

  boolean isEnabled();

  void setKey(@NotNull String key);
}
