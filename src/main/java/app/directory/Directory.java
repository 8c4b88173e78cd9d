/*
 * Runs lookups that return a LoginPreference from a PrefSpecs, a PrefSpecs from an int, or a
 * DirectoryContextInitializer from a PrefSpecs, and each of them may return null.
 */
package app.directory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import auth.login.LoginPreference;
import auth.login.PrefSpecs;

public interface Directory {
    @Nullable
    LoginPreference findByRequest(@NotNull PrefSpecs requestId);

    @Nullable
    PrefSpecs findById(int barcodeFormat);

    @Nullable
    DirectoryContextInitializer findByName(@NotNull PrefSpecs reference);
}
