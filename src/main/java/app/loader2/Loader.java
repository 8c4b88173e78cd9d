/*
 * Maps a non-null string key to non-null LoadedContent through one method.
 */
package app.loader2;

import org.jetbrains.annotations.NotNull;

import content.LoadedContent;

public interface Loader {
    @NotNull
    LoadedContent load(@NotNull String key);
}
