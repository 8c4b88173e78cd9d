/*
 * Performs setup work using the Android Context passed to initialize.
 */
package app.directory;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface DirectoryContextInitializer {
    void initialize(@NotNull Context appCtx);
}
