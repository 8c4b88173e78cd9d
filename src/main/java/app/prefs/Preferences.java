/*
 * Declares string and long storage by key, plus one boolean flag that is set and read without a
 * key.
 */
package app.prefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Preferences {
    void putString(@NotNull String key, @Nullable String value);

    void setBoolean(boolean prefs);

    boolean getBoolean();

    void putLong(long id, @NotNull String json);

    @Nullable
    String getString(@NotNull String s);

    long getLong(@NotNull String time);

}
