/*
 * Maps a non-null input string to a non-null output string.
 */
package app.text3;

import org.jetbrains.annotations.NotNull;

/**
 * String Transformer
 */
public interface StringTransformer {
    @NotNull
    String transform(@NotNull String input);
}
